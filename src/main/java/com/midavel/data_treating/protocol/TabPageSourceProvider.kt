package com.midavel.data_treating.protocol

interface TabPageSourceProvider {

    /**
     * Writes only while the stored source is empty, so the first source is kept until
     * clearTabPageSource().
     */
    fun setTabPageSource(sourcePage: String) {
        if (getPageSource().isEmpty()) {
            setPageSource(sourcePage)
        }
    }

    fun getPageSource(): String

    fun setPageSource(source: String)

    fun clearTabPageSource() {
        setPageSource("")
    }
}
