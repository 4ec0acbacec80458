/*
 * Declares an empty class with no members beyond the defaults.
 */
package com.midavel.video_player_ui.model

class IRecommendItem
