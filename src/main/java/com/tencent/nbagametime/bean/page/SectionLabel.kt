/*
 * Holds one mutable Int, name. As a plain class, its equality is by reference.
 */
package com.tencent.nbagametime.bean.page

class SectionLabel(var name: Int)
