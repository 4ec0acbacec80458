/*
 * Turns an object-recognition request into a getter request param: it copies the video id, an
 * ad-adjusted play position and a box that maps the requested rectangle into the video's frame.
 * The entry point dispatches on the rect type. Type 2 copies the rect with unit totals. Type 1
 * reads video size, view size and scale type from the playing context and picks one of several
 * view-to-video mappings. Any other type yields null. Both builders refuse zero sizes with
 * IllegalArgumentException before any division, and both use rebuildPositon for the timestamp.
 */
package com.tencent.qqlive.tvkplayer.richmedia.logic.wrapper.requestcreator;

import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.richmedia.requestinfo.TVKObjectRecognitionRequestInfo;
import com.tencent.qqlive.tvkplayer.api.richmedia.requestinfo.TVKRichMediaViewRect;
import com.tencent.qqlive.tvkplayer.richmedia.logic.request.TVKObjectRecognitionInfoGetterRequestParam;
import com.tencent.qqlive.tvkplayer.richmedia.logic.wrapper.TVKRichMediaGetterWrapperParam;
import com.tencent.qqlive.tvkplayer.vinfo.TVKVideoInfo;

// 1.物体识别 子功能的 request请求包创建者，负责创建出专门物体识别的request请求包
public class TVKObjectRecognitionInfoGetterRequestCreator
{
	// 1.判断 rect 来源类型（1: VIEW, 2: UNIFORM），创建出不同的 request请求包
	public static TVKObjectRecognitionInfoGetterRequestParam createObjectRecognitionRequestParam(
			TVKRichMediaGetterWrapperParam requestParam) throws IllegalArgumentException
	{
		// The request info is cast to the object-recognition type, and the rect's own type alone
		// decides which builder runs.
		TVKObjectRecognitionRequestInfo requestInfo = (TVKObjectRecognitionRequestInfo) requestParam
				.getRichMediaRequestInfo();

		if (requestInfo.getRect().getType() == 1)
		{
			return buildRequestParamWithViewRectWrapperParam(requestParam);
		} else if (requestInfo.getRect().getType() == 2)
		{
			return buildRequestParamWithUniformRectWrapperParam(requestParam);
		}
		// A rect type other than 1 or 2 produces null rather than an exception, so callers must
		// handle a null param.
		return null;
	}

	// 1.创建request请求包，当矩形框是以UNIFORM类型时
	private static TVKObjectRecognitionInfoGetterRequestParam buildRequestParamWithUniformRectWrapperParam(
			TVKRichMediaGetterWrapperParam requestParam) throws IllegalArgumentException
	{
		//1.判断，当width, height== 0时，不允许。
		if (((TVKObjectRecognitionRequestInfo) requestParam.getRichMediaRequestInfo()).getRect().getWidth() == 0
				|| ((TVKObjectRecognitionRequestInfo) requestParam.getRichMediaRequestInfo()).getRect().getHeight() == 0)
		{
			// Uniform rects are copied into the box unchanged, so only a zero width or height is
			// refused; negative or out-of-range values pass through as given.
			throw new IllegalArgumentException("width or height is zero ");
		}

		//2.创建 request请求
		TVKObjectRecognitionInfoGetterRequestParam param = new TVKObjectRecognitionInfoGetterRequestParam();
		// 1.设置当前视频的 position
		param.setTimeMs(rebuildPositon(
				requestParam.getRichMediaPlayingContext().getCurrentPositionMs(),
				requestParam.getRichMediaPlayingContext().getNetVideoInfo()));
		// 1.设置当前视频的 vid
		param.setVid(requestParam.getRichMediaPlayingContext().getVideoId());

		// 1.设置当前视频的 <Box>，取出 request包 中的<Rect>，全部设置到 <Box> 中
		param.setBox(new TVKObjectRecognitionInfoGetterRequestParam.TVKObjectRecognitionInfoGetterBox());
		TVKObjectRecognitionRequestInfo requestInfo = (TVKObjectRecognitionRequestInfo) requestParam.getRichMediaRequestInfo();
		param.getBox().setUpperLeftX(requestInfo.getRect().getUpperLeftX());
		param.getBox().setUpperLeftY(requestInfo.getRect().getUpperLeftY());
		param.getBox().setWidth(requestInfo.getRect().getWidth());
		param.getBox().setHeight(requestInfo.getRect().getHeight());
		// Totals of 1 mean the copied rect values are read against a 1 by 1 frame rather than the
		// video's pixel size.
		param.getBox().setTotalWidth(1);
		param.getBox().setTotalHeight(1);
		return param;
	}

	// 1.创建request请求包，当矩形框是以VIEW类型时
	private static TVKObjectRecognitionInfoGetterRequestParam buildRequestParamWithViewRectWrapperParam(
			TVKRichMediaGetterWrapperParam requestParam) throws IllegalArgumentException
	{
		//1.当宽高，如果==0了，则处理不了这种情况
		if (requestParam.getRichMediaPlayingContext().getVideoWidth() == 0
				|| requestParam.getRichMediaPlayingContext().getVideoHeight() == 0
				|| requestParam.getRichMediaPlayingContext().getViewWidth() == 0
				|| requestParam.getRichMediaPlayingContext().getViewHeight() == 0
				|| ((TVKObjectRecognitionRequestInfo) requestParam.getRichMediaRequestInfo()).getRect()
						.getWidth() == 0
				|| ((TVKObjectRecognitionRequestInfo) requestParam.getRichMediaRequestInfo()).getRect()
						.getHeight() == 0)
		{
			// Every mapping below divides by one of these six sizes, and double division by zero
			// would give Infinity or NaN in the box instead of failing.
			throw new IllegalArgumentException("video(view)'s width or height is zero ");
		}

		//2.开始创建 request 请求包
		TVKObjectRecognitionInfoGetterRequestParam param = new TVKObjectRecognitionInfoGetterRequestParam();
		// 1.设置 <Request>中的 <TimeMs>, position。考虑到多段视频有广告的情况，要特殊处理下，先减去广告的影响。
		param.setTimeMs(rebuildPositon(
				requestParam.getRichMediaPlayingContext().getCurrentPositionMs(),
				requestParam.getRichMediaPlayingContext().getNetVideoInfo()));
		// 1.设置 <VID>
		param.setVid(requestParam.getRichMediaPlayingContext().getVideoId());
		// 1.新建 <Box> 对象，且设置参数
		param.setBox(new TVKObjectRecognitionInfoGetterRequestParam.TVKObjectRecognitionInfoGetterBox());
		TVKObjectRecognitionRequestInfo requestInfo = (TVKObjectRecognitionRequestInfo) requestParam
				.getRichMediaRequestInfo();

		// 2.设置自己的真实宽高（代替UNIFORM类型使用的1.0）
		param.getBox().setTotalWidth(requestParam.getRichMediaPlayingContext().getVideoWidth());
		// Box totals are the source video's pixel size, and each fill helper writes box
		// coordinates in that same pixel space.
		param.getBox().setTotalHeight(requestParam.getRichMediaPlayingContext().getVideoHeight());

		// 3.试图计算出 <Rect> 在 原始视频 <Box> 内的位置
		// 3.1.获取scale,判断是何种scale种类，是不同的处理方法。
		// 3.2.此工作，只是试图计算此矩形，在原始视频中，所在的实际位置。
		// 3.3.矩形在原始视频<Box>中的位置，只能尽量去理论计算。 且有可能 UpperLeftX， UpperLeftY 为*负数*，结果也会有误差。
		switch (requestParam.getRichMediaPlayingContext().getScaleType())
		{
		// Scale type 1 maps x and y with separate factors, undoing a picture that was stretched
		// independently on each axis.
		case 1:
			fillBoxWithBothFullScreenScale(requestParam, param, requestInfo);
			break;
		// Type 2 reverses the default's choice: when the video is the wider shape
		// (videoWidth*viewHeight > videoHeight*viewWidth) it scales by height, so the video
		// overflows left and right with a negative offset; otherwise it scales by width and
		// overflows top and bottom.
		case 2:
			fillBoxWithOriginalFullScreenScale(requestParam, param, requestInfo);
			break;
		// Type 6 uses the width mapping when the video is the wider shape, and otherwise the
		// square mapping, which scales view height against video width.
		case 6:
			fillBoxWithOriginalRationSquareScale(requestParam, param, requestInfo);
			break;
		// Other scale types fit the whole video inside the view: 1920x1080 in a 1000x1000 view
		// (1920*1000 > 1080*1000) is scaled by width with bars above and below, otherwise it is
		// scaled by height with bars at the sides.
		default:
			// 2.以原始比例放大的情况
			fillBoxWithOriginalRationScale(requestParam, param, requestInfo);
			break;
		}
		return param;
	}

	// 2.以拉伸铺满的情况
	private static void fillBoxWithBothFullScreenScale(TVKRichMediaGetterWrapperParam requestParam,
			TVKObjectRecognitionInfoGetterRequestParam param, TVKObjectRecognitionRequestInfo requestInfo)
	{
		fillBoxParamByFillScaleVideo(param, requestInfo, requestParam);
	}

	// 2.以原始比例放大的情况
	private static void fillBoxWithOriginalRationScale(TVKRichMediaGetterWrapperParam requestParam,
			TVKObjectRecognitionInfoGetterRequestParam param, TVKObjectRecognitionRequestInfo requestInfo)
	{
		// 1.按原视频比例播放，分为两种情况：a.播放器view的 宽度 = 范围， view内部为长条，中间上下留空状态 b.播放器view的 高度 = 范围，中间留空
		if ((double) (requestParam.getRichMediaPlayingContext().getVideoWidth() *requestParam.getRichMediaPlayingContext().getViewHeight()) 
				> (double) (requestParam.getRichMediaPlayingContext().getVideoHeight() *requestParam.getRichMediaPlayingContext().getViewWidth())
				) 
		{
			// 2.播放器view的 宽度 = 范围， view内部为长条，中间上下留空状态
			fillBoxParamByAspectScaleVideoWidth(param, requestInfo, requestParam);
		} else
		{
			// 2.播放器view的 高度 = 范围，中间左右留空
			fillBoxParamByAspectScaleVideoHeight(param, requestInfo, requestParam);
		}
	}
	// 2.以原始比例放大的情况（正方形）
	private static void fillBoxWithOriginalRationSquareScale(TVKRichMediaGetterWrapperParam requestParam,
			TVKObjectRecognitionInfoGetterRequestParam param, TVKObjectRecognitionRequestInfo requestInfo)
	{
		// 1.按原视频比例播放，分为两种情况：a.播放器view的 宽度 = 范围， view内部为长条，中间上下留空状态 b.播放器view的 高度 = 范围，中间留空
		if ((double) (requestParam.getRichMediaPlayingContext().getVideoWidth() *requestParam.getRichMediaPlayingContext().getViewHeight()) 
				> (double) (requestParam.getRichMediaPlayingContext().getVideoHeight() *requestParam.getRichMediaPlayingContext().getViewWidth())
				) 
		{
			// 2.播放器view的 宽度 = 范围， view内部为长条，中间上下留空状态  原始
			fillBoxParamByAspectScaleVideoWidth(param, requestInfo, requestParam);
		} else
		{
			// 2.播放器view的 高度 = 范围，中间左右留空 正方形
			fillBoxParamByAspectScaleVideoHeightSquare(param, requestInfo, requestParam);
		}
	}
	// 2.按原始比例铺满全屏的情况
	private static void fillBoxWithOriginalFullScreenScale(TVKRichMediaGetterWrapperParam requestParam,
			TVKObjectRecognitionInfoGetterRequestParam param, TVKObjectRecognitionRequestInfo requestInfo)
	{
		// 1.按原视频比例铺满，分为两种情况：a.视频比view更宽时，播放器view的 高度 = 范围 b.否则，播放器view的 宽度 = 范围
		if ((double) (requestParam.getRichMediaPlayingContext().getVideoWidth() *requestParam.getRichMediaPlayingContext().getViewHeight()) 
				> (double) (requestParam.getRichMediaPlayingContext().getVideoHeight() *requestParam.getRichMediaPlayingContext().getViewWidth())
				) 
		{
			//2.播放器view的 高度 = 范围，视频左右超出view被裁剪
			fillBoxParamByAspectScaleVideoHeight(param, requestInfo, requestParam);

		} else
		{
			//2.播放器view的 宽度 = 范围，视频上下超出view被裁剪
			fillBoxParamByAspectScaleVideoWidth(param, requestInfo, requestParam);
		}
	}
	// 3.采用view的宽度来参照比例缩放的情况
	private static void fillBoxParamByAspectScaleVideoWidth(TVKObjectRecognitionInfoGetterRequestParam param,
			TVKObjectRecognitionRequestInfo requestInfo, TVKRichMediaGetterWrapperParam requestParam)
	{
		// 1.按比例 申请<Rect> 压缩缩小后。根据<Rect> 在<View> 中的位置，试图去换算成 在 原始 video 中的位置。
		//2.获取缩放比例
		double aspectScale = (double) (requestParam.getRichMediaPlayingContext().getViewWidth() * 1.0)
				/ (double) requestParam.getRichMediaPlayingContext().getVideoWidth();
		//3.原始视频，被缩小后，视频的实际高度
		double videoHeightAfterScale = (int) (requestParam.getRichMediaPlayingContext().getVideoHeight() * aspectScale);
		//4.视觉效果上，缩小后的视频，高度的位置 = (view总高 - 缩小后的实际视频高度)/2
		double heightOffset = (double) (requestParam.getRichMediaPlayingContext().getViewHeight() - videoHeightAfterScale)
				/ (double) 2;

		//5.新建 rect，用来代表矩形映射后的值
		TVKRichMediaViewRect videoRect = new TVKRichMediaViewRect();
		//6.初始值为 0,heightOffset, viewWidth, videoHeightAfterScale。
		videoRect.setUpperLeftX(0);
		// The displayed video area starts at x 0, spans the full view width and is centred
		// vertically; for 1920x1080 in 1000x1000 the scale is 1000/1920 ≈ 0.5208, the scaled
		// height 562.5 is truncated to 562, and the offset is (1000-562)/2 = 219.
		videoRect.setUpperLeftY(heightOffset);
		videoRect.setWidth(requestParam.getRichMediaPlayingContext().getViewWidth());
		videoRect.setHeight(videoHeightAfterScale);
		//7.判断 经过映射的 videoRect，是否和 请求的rect对象 有相交。
		if (!isRectIntersect((TVKRichMediaViewRect) requestInfo.getRect(), videoRect))
		{
			// A rect with no overlap with the displayed area, for instance one lying wholly in a
			// bar, is sent as an all-zero box instead of being rejected.
			param.getBox().setUpperLeftX(0);
			param.getBox().setUpperLeftY(0);
			param.getBox().setWidth(0);
			param.getBox().setHeight(0);
			return;
		}
		//8.1.先确定 TVKRichMediaViewRect 和 videoRect，交集矩形的 左上，和 右下。  注意，此时用的是 view 下的坐标参数。
		double upLeftX = Math.max(requestInfo.getRect().getUpperLeftX(), videoRect.getUpperLeftX());
		// Clipping to the displayed area keeps bar space out of the box; rect (100,300,200,100) in
		// the example clips to x 100..300 and y 300..400 in view coordinates.
		double upLeftY = Math.max(requestInfo.getRect().getUpperLeftY(), videoRect.getUpperLeftY());
		double rightBottomX = Math.min(requestInfo.getRect().getUpperLeftX() + requestInfo.getRect().getWidth(),
				videoRect.getUpperLeftX() + videoRect.getWidth());
		double rightBottomY = Math.min(requestInfo.getRect().getUpperLeftY() + requestInfo.getRect().getHeight(),
				videoRect.getUpperLeftY() + videoRect.getHeight());
		//8.2.把交集矩形的4个参数，换算成原始视频中的参数，放到 <Box> 中。
		param.getBox().setUpperLeftX(upLeftX / aspectScale);
		// Removing the bar offset and then dividing by the scale gives video pixels: the example
		// becomes x 100/0.5208 ≈ 192, y (300-219)/0.5208 ≈ 155.5, width ≈ 384, height ≈ 192.
		param.getBox().setUpperLeftY((upLeftY - heightOffset) / aspectScale);
		param.getBox().setWidth((rightBottomX - upLeftX) / aspectScale);
		param.getBox().setHeight((rightBottomY - upLeftY) / aspectScale);
	}

	// 3.采用view的高度来参照比例缩放的情况
	private static void fillBoxParamByAspectScaleVideoHeight(TVKObjectRecognitionInfoGetterRequestParam param,
			TVKObjectRecognitionRequestInfo requestInfo, TVKRichMediaGetterWrapperParam requestParam)
	{
		// 1.按比例 申请<Rect> 压缩缩小后。根据<Rect> 在<View> 中的位置，试图去换算成 在 原始 video 中的位置
		//2.获取缩放比例
		double aspectScale = (double) (requestParam.getRichMediaPlayingContext().getViewHeight() * 1.0)
				/ (double) requestParam.getRichMediaPlayingContext().getVideoHeight();
		//3.原始视频，被缩小后，视频的实际宽度
		double videoWidthAfterScale = (int) (requestParam.getRichMediaPlayingContext().getVideoWidth() * aspectScale);
		//4.视觉效果上，缩小后的视频，宽度方向的偏移 = (view总宽 - 缩小后的实际视频宽度)/2
		double widthOffset = (double) (requestParam.getRichMediaPlayingContext().getViewWidth()
				- videoWidthAfterScale) / (double) 2;

		//5.新建 rect，用来代表矩形映射后的值
		TVKRichMediaViewRect videoRect = new TVKRichMediaViewRect();
		//6.初始值为 widthOffset, 0, videoWidthAfterScale, viewHeight。
		videoRect.setUpperLeftX(widthOffset);
		// This mirrors the width mapping: the area spans the full view height and is centred
		// horizontally. For a wider video cropped to fill, such as 1920x1080 in 1000x1000, the
		// scale is 1000/1080 ≈ 0.926, the scaled width is truncated to 1777, and the offset is
		// (1000-1777)/2 = -388.5, so the area starts left of the view.
		videoRect.setUpperLeftY(0);
		videoRect.setWidth(videoWidthAfterScale);
		videoRect.setHeight(requestParam.getRichMediaPlayingContext().getViewHeight());

		//7.判断 经过映射的 videoRect，是否和 请求的rect对象 有相交。
		if (!isRectIntersect((TVKRichMediaViewRect) requestInfo.getRect(), videoRect))
		{
			// As in the width mapping, no overlap with the displayed area yields an all-zero box.
			param.getBox().setUpperLeftX(0);
			param.getBox().setUpperLeftY(0);
			param.getBox().setWidth(0);
			param.getBox().setHeight(0);
			return;
		}
		//8.1.先确定 TVKRichMediaViewRect 和 videoRect，交集矩形的 左上，和 右下。  注意，此时用的是 view 下的坐标参数。
		double upLeftX = Math.max(requestInfo.getRect().getUpperLeftX(), videoRect.getUpperLeftX());
		double upLeftY = Math.max(requestInfo.getRect().getUpperLeftY(), videoRect.getUpperLeftY());
		double rightBottomX = Math.min(requestInfo.getRect().getUpperLeftX() + requestInfo.getRect().getWidth(),
				videoRect.getUpperLeftX() + videoRect.getWidth());
		double rightBottomY = Math.min(requestInfo.getRect().getUpperLeftY() + requestInfo.getRect().getHeight(),
				videoRect.getUpperLeftY() + videoRect.getHeight());
		//8.2.把交集矩形的4个参数，换算成原始视频中的参数，放到 <Box> 中。
		param.getBox().setUpperLeftX((upLeftX - widthOffset) / aspectScale);
		// Only x carries an offset here, because the area starts at the view's top; with the
		// -388.5 offset, view x 0 maps to about 419.6 video pixels.
		param.getBox().setUpperLeftY(upLeftY / aspectScale);
		param.getBox().setWidth((rightBottomX - upLeftX) / aspectScale);
		param.getBox().setHeight((rightBottomY - upLeftY) / aspectScale);
	}

	// 3.采用view的高度来参照比例缩放的情况 正方形
	private static void fillBoxParamByAspectScaleVideoHeightSquare(TVKObjectRecognitionInfoGetterRequestParam param,
			TVKObjectRecognitionRequestInfo requestInfo, TVKRichMediaGetterWrapperParam requestParam)
	{
		//2.获取缩放比例（view高度 对应 视频宽度）
		double aspectScale = (double) (requestParam.getRichMediaPlayingContext().getViewHeight() * 1.0)
				/ (double) requestParam.getRichMediaPlayingContext().getVideoWidth();
		//3.原始视频，被缩小后，视频的实际宽度
		double videoWidthAfterScale = requestParam.getRichMediaPlayingContext().getVideoWidth() * aspectScale;
		//4.视觉效果上，缩小后的视频，宽度方向的偏移 = (view总宽 - 缩小后的实际视频宽度)/2
		double widthOffset = (double) (requestParam.getRichMediaPlayingContext().getViewWidth()
				- videoWidthAfterScale) / (double) 2;
		
		// There is no intersection test or clipping here, and the scaled width is not truncated,
		// so the box can reach past the video or go negative. For example, video 500x1000 in view
		// 800x600 gives scale 600/500 = 1.2, scaled width 600 and offset 100, so rect x 250 maps
		// to (250-100)/1.2 = 125.
		param.getBox().setUpperLeftX((requestInfo.getRect().getUpperLeftX() - widthOffset) / aspectScale);
		param.getBox().setUpperLeftY(requestInfo.getRect().getUpperLeftY() / aspectScale);
		param.getBox().setWidth(requestInfo.getRect().getWidth() / aspectScale);
		param.getBox().setHeight(requestInfo.getRect().getHeight() / aspectScale);
	}
	// 3.采用view是否充满时的 填充参照模式。
	private static void fillBoxParamByFillScaleVideo(TVKObjectRecognitionInfoGetterRequestParam param,
			TVKObjectRecognitionRequestInfo requestInfo, TVKRichMediaGetterWrapperParam requestParam)
	{
		//1.计算如何把 view的大小 缩放到，放到 video的实际大小中。
		double widthAspectScale = (double) (requestParam.getRichMediaPlayingContext().getViewWidth() * 1.0)
				/ (double) requestParam.getRichMediaPlayingContext().getVideoWidth();
		// Each axis gets its own factor, and there is neither an offset nor clipping; with video
		// 1920x1080 in view 960x720, x is divided by 0.5 and y by 0.6667, so a rect corner at
		// (480,360) maps to (960,540).
		double heightAspectScale = (double) (requestParam.getRichMediaPlayingContext().getViewHeight() * 1.0)
				/ (double) requestParam.getRichMediaPlayingContext().getVideoHeight();

		//2.那么，真正填充到 request包中 的数字，记入下
		param.getBox().setUpperLeftX(requestInfo.getRect().getUpperLeftX() / widthAspectScale);
		param.getBox().setUpperLeftY(requestInfo.getRect().getUpperLeftY() / heightAspectScale);
		param.getBox().setWidth(requestInfo.getRect().getWidth() / widthAspectScale);
		param.getBox().setHeight(requestInfo.getRect().getHeight() / heightAspectScale);
	}

	// 4.独立。判断2个 Rect，是否有重叠的地方
	private static boolean isRectIntersect(TVKRichMediaViewRect rect, TVKRichMediaViewRect videoRect)
	{
		// Two rects overlap when, on each axis, the distance between their centres is at most half
		// the sum of their sizes; because the test uses <=, rects that only touch at an edge count
		// as intersecting.
		double x1 = rect.getUpperLeftX() + rect.getWidth() / 2;
		double y1 = rect.getUpperLeftY() + rect.getHeight() / 2;
		double x2 = videoRect.getUpperLeftX() + videoRect.getWidth() / 2;
		double y2 = videoRect.getUpperLeftY() + videoRect.getHeight() / 2;

		boolean xa = ((Math.abs(x1 - x2) <= ((rect.getWidth() + videoRect.getWidth()) / 2)) ? true : false);
		boolean xb = ((Math.abs(y1 - y2) <= ((rect.getHeight() + videoRect.getHeight()) / 2)) ? true : false);

		return xa && xb;
	}

	// 5.获取到 request包中，带设置的 timeMs（减去当前位置之前的贴片广告时长）
	private static long rebuildPositon(long position, TVKNetVideoInfo netVideoInfo)
	{
		// Only a TVKVideoInfo gets the ad adjustment; a position for any other kind of video info
		// is returned unchanged.
		if (!(netVideoInfo instanceof TVKVideoInfo))
		{
			return position;
		}

		// Missing ad info, a null session id or an empty PAdInfo list leaves nothing to subtract.
		if (netVideoInfo.getAdInfo() == null || netVideoInfo.getAdInfo().getSessionId() == null
				|| netVideoInfo.getAdInfo().getPAdInfos().isEmpty())
		{
			return position;
		}

		// Zero or negative positions skip the adjustment entirely.
		if (position <= 0)
		{
			return position;
		}

		long pAdDurationMs = 0;
		for (TVKNetVideoInfo.PAdInfo adInfo : (((TVKVideoInfo) netVideoInfo).getAdInfo().getPAdInfos()))
		{
			// Start and duration are multiplied by 1000 to compare with the millisecond position,
			// and the list is walked in stored order. An ad counts once the position reaches its
			// start plus the ad time already summed. With ads at 0s for 15s and at 300s for 30s,
			// position 100000 takes the first (total 15000) but not the second (100000 < 315000),
			// so 85000 is returned.
			double start = adInfo.getStartTime() * 1000.0;

			if (position < start + pAdDurationMs)
			{
				continue;
			}
			pAdDurationMs = (long) (pAdDurationMs + adInfo.getDuration() * 1000.0);
		}
		position -= pAdDurationMs;

		return position;
	}

}
