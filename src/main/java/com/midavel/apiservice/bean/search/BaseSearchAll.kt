/*
 * Empty open class that other search result types can extend.
 */
package com.midavel.apiservice.bean.search

open class BaseSearchAll
