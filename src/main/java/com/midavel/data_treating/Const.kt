package com.midavel.data_treating

/**
 * 数据打印TAG
 */
const val DataTreatingLogTag = "DataReport#"
