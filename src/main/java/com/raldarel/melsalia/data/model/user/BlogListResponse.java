/*
 * Wraps a blog list response: a status string and a message string, plus a list of BlogItem
 * entries under the data key. Each is null when its key is absent.
 */
package com.raldarel.melsalia.data.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BlogListResponse{

	@SerializedName("data")
	private List<BlogItem> data;

	@SerializedName("message")
	private String message;

	/**
	 * The status is a String here, while DeleteResponse reads its status as an Integer.
	 */
	@SerializedName("status")
	private String status;

	public final List<BlogItem> getData() {
		return data;
	}

	public final String getMessage() {
		return message;
	}

	public final String getStatus() {
		return status;
	}

	public final void setData(List<BlogItem> list) {
		data = list;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final void setStatus(String status) {
		this.status = status;
	}
}
