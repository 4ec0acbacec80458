// Stand-in for snappy-smooth-scroller (com.nshmura:snappysmoothscroller, jcenter only, not served):
// where a smooth scroll leaves the target item in the list.
package com.nshmura.snappysmoothscroller

enum class SnapType {
    START, CENTER, END, VISIBLE
}
