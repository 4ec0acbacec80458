/*
 * Declares an interface with no members, usable only as a type marker.
 */
package com.tencent.nbagametime.ui.activity

interface HideBarCallback
