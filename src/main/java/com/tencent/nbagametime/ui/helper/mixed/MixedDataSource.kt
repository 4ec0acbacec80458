package com.tencent.nbagametime.ui.helper.mixed

/**
 * The V2 default doubles the first spacing value.
 */
const val DEFAULT_SPACE_BETWEEN_COLUMNS = 4
const val DEFAULT_SPACE_BETWEEN_COLUMNS_V2 = 8
