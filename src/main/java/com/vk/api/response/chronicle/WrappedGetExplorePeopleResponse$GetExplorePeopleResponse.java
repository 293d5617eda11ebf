/*
 * Holds one page of explore-people items with the cursor for the next page; postprocess
 * precompiles each item after parsing.
 */
package com.vk.api.response.chronicle;

import com.vk.api.model.ApiExplorePeopleItem;

import java.util.ArrayList;

public class WrappedGetExplorePeopleResponse$GetExplorePeopleResponse {

	public String next_from;

	public ArrayList<ApiExplorePeopleItem> items;
	
	public WrappedGetExplorePeopleResponse$GetExplorePeopleResponse postprocess() {
		if(items!=null)
			for(ApiExplorePeopleItem e:items)
				e.precompile();
		return this;
	}
}
