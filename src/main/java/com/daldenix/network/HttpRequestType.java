package com.daldenix.network;

/**
 * Type of Http
 * 
 * Get,Post,put,delete,get etc
 * set type in enum
 * which is passed in while calling the http
 */
public enum HttpRequestType {

	/** HTTP based */
	HTTPGet,
	/** HTTPS based */
	HTTPSGet,
	/** HTTP based */
	HTTPPost,
	/** HTTPS based */
	HTTPSPost,
	/** Multipart */
	HTTPMULTiPart,
	/** PUT */
	HTTPPUT,
	/** PUT with multipart*/
	HTTPPUTMULTiPart,
	/** Http Delete */
	HttpDelete,

}
