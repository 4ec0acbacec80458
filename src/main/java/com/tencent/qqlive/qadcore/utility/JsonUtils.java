/*
 * Serializes a string-keyed map by passing it to the a method of a fresh Gson instance. It returns
 * null for a null map, or when that call throws, in which case the message is logged.
 */
package com.tencent.qqlive.qadcore.utility;

import com.google.gson.Gson;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

public class JsonUtils
{
    private static String TAG = "JsonUtils";

	public JsonUtils()
	{
	}

	public static String toString(HashMap<String, Object>  obj)
	{
		if(null == obj)
		{
			return null;
		}
        
        QAdLog.d(TAG,"Begin parse json! obj len = " + obj.size());
		String result = null;
		Gson gson = new Gson();

		try
		{
            result = gson.a(obj);
		}
		catch(Exception ex)
		{
            QAdLog.e(TAG,"parse json failed! exception = " + ex.getMessage());
		}
		
		return result;
	}

}
