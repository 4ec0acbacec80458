/*
 * Builds a wrapper response from a rich-media getter response, choosing the creator by the
 * response's getter type.
 */
package com.tencent.qqlive.tvkplayer.richmedia.logic.wrapper.factory;

import com.tencent.qqlive.tvkplayer.richmedia.logic.response.TVKObjectRecognitionInfoGetterResponse;
import com.tencent.qqlive.tvkplayer.richmedia.logic.response.TVKRichMediaInfoGetterResponse;
import com.tencent.qqlive.tvkplayer.richmedia.logic.wrapper.TVKRichMediaGetterWrapperResponse;
import com.tencent.qqlive.tvkplayer.richmedia.logic.wrapper.responsecreator.TVKObjectRecognitionWrapperResponseCreator;

// 1.根据 TVKRichMediaInfoGetterResponse 以及类型，创建出不同的 Wrapper 包装response包
public class TVKRichMediaGetterWrapperResponseFactory
{
	public static TVKRichMediaGetterWrapperResponse createRichMediaGetterWrapperResponse(TVKRichMediaInfoGetterResponse response)
	{
		switch(response.getRichMediaGetterType())
		{
		// 1 表示物体识别类型
		case 1:
			// Getter type 1 is cast to the object-recognition response and passed to its creator;
			// any other type falls through to a null result.
			return TVKObjectRecognitionWrapperResponseCreator.creatObjectRecognitionWrapperResponse((TVKObjectRecognitionInfoGetterResponse) response);

		default:
			break;
		}
		return null;
	}
}
