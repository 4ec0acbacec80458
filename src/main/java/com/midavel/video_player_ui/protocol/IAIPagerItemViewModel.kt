/*
 * Joins three interfaces into one item type and declares nothing more of its own.
 */
package com.midavel.video_player_ui.protocol

interface IAIPagerItemViewModel : IAIPagerItemHandle, PlayItemViewModel, PreloadAble
