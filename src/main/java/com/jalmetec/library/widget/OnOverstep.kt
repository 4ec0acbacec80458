/*
 * Callback fired when a pager drag passes its overstep threshold.
 */
package com.jalmetec.library.widget

interface OnOverstep {
    fun overstep()
}
