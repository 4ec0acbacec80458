/*
 * Has the same shape as the AI item type but is built on IDYSPagerItemHandle.
 */
package com.midavel.video_player_ui.protocol

interface IDYSPagerItemViewModel : IDYSPagerItemHandle, PlayItemViewModel, PreloadAble
