/*
 * Lets each non-empty tag pass checkCanExposure once, recording it in exposureTags; repeats return
 * false until clearExposureTags empties the set.
 */
package com.midavel.video_player_ui.fragment

interface ReportControl {
    val exposureTags: HashSet<String>

    fun checkCanExposure(tag: String): Boolean{
        if (tag.isEmpty()) return false
        return if (!exposureTags.contains(tag)){
            exposureTags.add(tag)
            true
        }else{
            false
        }
    }

    fun clearExposureTags(){
        exposureTags.clear()
    }
}
