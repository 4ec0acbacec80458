/*
 * Rejects malformed rich media requests with IllegalArgumentException: a null request, a type
 * other than 1, or a rect that is null or has zero height or width. The public entry checks the
 * type before casting and then hands off to the private rect check.
 */
package com.tencent.qqlive.tvkplayer.richmedia.utils;

import com.tencent.qqlive.tvkplayer.api.richmedia.requestinfo.TVKObjectRecognitionRequestInfo;
import com.tencent.qqlive.tvkplayer.api.richmedia.requestinfo.TVKRichMediaRequestInfo;

public class TVKRichMediaParamValidator {

    /**
     * Validates rich media request information
     */
    public static void validRequestInfo(TVKRichMediaRequestInfo requestInfo) throws IllegalArgumentException {
        // Checked first, since reading the type from a null request would throw
        // NullPointerException.
        if (null == requestInfo) {
            throw new IllegalArgumentException("requestInfo is null");
        }

        // Only object recognition (type 1) is supported
        if (requestInfo.getRichMediaType() != 1) {
            // The cast that follows throws ClassCastException if a type 1 request is not a
            // TVKObjectRecognitionRequestInfo.
            throw new IllegalArgumentException("rich media type: " + requestInfo.getRichMediaType() + " is unknow");
        }

        // Further verify the parameters
        isValidObjectRecognitionRequestInfo((TVKObjectRecognitionRequestInfo) requestInfo);

    }

    /**
     * Verify object recognition request parameters
     */
    private static void isValidObjectRecognitionRequestInfo(
            final TVKObjectRecognitionRequestInfo objectRecognitionRequestInfo) throws IllegalArgumentException {
        if (objectRecognitionRequestInfo.getRect() == null) {
            throw new IllegalArgumentException("object recognition's rect is null");
        }
        // Only an exact 0.0 is rejected, so negative sizes pass.
        if (0.0 == objectRecognitionRequestInfo.getRect().getHeight()
                || 0.0 == objectRecognitionRequestInfo.getRect().getWidth()) {
            throw new IllegalArgumentException("rect's height or rect's width is zero");
        }
    }
}
