package com.tencent.nbagametime.bean.page

/**
 * The dapian (long-form video) column list (`fetchDapianConfig`).
 */
class NbaDaPianConfig {
    var data: List<DaPianItem> = emptyList()
}
