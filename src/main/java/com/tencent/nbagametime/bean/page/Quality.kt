/*
 * Data holder of two nullable strings, name and sname, each defaulting to null.
 */
package com.tencent.nbagametime.bean.page

data class Quality(var name:String?=null,var sname:String?=null)
