/*
 * Holds a result limit and offset, both strings, and a list of Sort_fields entries. The
 * constructor takes the list first, then the limit, then the offset, so swapping the two string
 * arguments compiles and silently exchanges them. The list field shares its name with the
 * Sort_fields type, and the assignments below target the field.
 */
package com.solretix.app.Model;

import java.util.ArrayList;

public class Result_options {
	private String result_limit;

	private String result_offset;

	private ArrayList<Sort_fields> Sort_fields;

	public Result_options(ArrayList<Sort_fields> sort_fields, String result_limit, String result_offset) {
		Sort_fields = sort_fields;
		this.result_limit = result_limit;
		this.result_offset = result_offset;
	}

	public String getResult_limit() {
		return result_limit;
	}

	public void setResult_limit(String result_limit) {
		this.result_limit = result_limit;
	}

	public String getResult_offset() {
		return result_offset;
	}

	public void setResult_offset(String result_offset) {
		this.result_offset = result_offset;
	}

	public ArrayList<Sort_fields> getSort_fields() {
		return Sort_fields;
	}

	public void setSort_fields(ArrayList<Sort_fields> sort_fields) {
		this.Sort_fields = sort_fields;
	}

	@Override
	public String toString() {
		return "ClassPojo [sort_fields = " + Sort_fields + ", result_limit = " + result_limit + ", result_offset = " + result_offset + "]";
	}
}
