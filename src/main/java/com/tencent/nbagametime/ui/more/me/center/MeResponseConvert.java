/*
 * JSON converter typed to an NBAResponse wrapping MeRes, adding no members of its own.
 */
package com.tencent.nbagametime.ui.more.me.center;

import com.tencent.nbagametime.model.MeRes;
import com.tencent.nbagametime.model.NBAResponse;
import com.tencent.nbagametime.network.JsonConvert;

final class MeResponseConvert extends JsonConvert<NBAResponse<MeRes>> {}
