/*
 * Declares the empty class GlideModel, which has no members.
 */
package com.tencent.nbagametime.utils

class GlideModel
