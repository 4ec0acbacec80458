// Stand-in for SuperSLiM's SectionData (vendored in this package, in no file; com.tonicartos:superslim is not served):
// the data of one section handed to the section strategies; they read none of its members.
package com.tencent.nbagametime.ui.widget.superlim;

public class SectionData {
}
