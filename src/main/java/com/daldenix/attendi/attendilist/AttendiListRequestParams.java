/*
 * Serializable wrapper nesting an AttendiListParams under the field query, which gives the request
 * the shape query.where.
 */
package com.daldenix.attendi.attendilist;

import java.io.Serializable;

public class AttendiListRequestParams implements Serializable{
	private static final long serialVersionUID = 7864494344382786237L;
	
	AttendiListParams query;

	public AttendiListParams getQuery() {
		return query;
	}

	public void setQuery(AttendiListParams query) {
		this.query = query;
	}
	

}
