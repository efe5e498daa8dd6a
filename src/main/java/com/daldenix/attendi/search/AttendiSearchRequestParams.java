/*
 * Serializable envelope that nests the search parameters under one query field, read and written
 * through a single getter and setter.
 */
package com.daldenix.attendi.search;

import java.io.Serializable;

public class AttendiSearchRequestParams implements Serializable {

	private static final long serialVersionUID = 7864494344382786237L;

	AttendiSearchParams query;

	public AttendiSearchParams getQuery() {
		return query;
	}
	public void setQuery(AttendiSearchParams query) {
		this.query = query;
	}

}
