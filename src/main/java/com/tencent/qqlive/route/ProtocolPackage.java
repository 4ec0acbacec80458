/*
 * Builds JCE request commands, turns them into UTF-8 encoded bytes, and parses raw response bytes
 * back into a ResponseCommand or into a body struct whose class is derived from the request's
 * class name. Request heads and command ids come from RouteConfig, so its callback must be set
 * before packaging; otherwise the head is null and getCmdId returns -1. For a response body,
 * createFromRequest finds and creates the matching class by reflection, then unPackageJceResponse
 * fills it from the buffer. Parse and reflection failures are printed and become null, or 0 for
 * error codes.
 */
package com.tencent.qqlive.route;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.jce.BusinessHead;
import com.tencent.qqlive.route.jce.RequestCommand;
import com.tencent.qqlive.route.jce.ResponseCommand;
import com.tencent.qqlive.route.jce.SafeInfo;

import java.lang.reflect.Field;

/**
 * 协议包管理
 */
public class ProtocolPackage {
    public static final byte TokenKeyType_SKEY = 1;
    public static final byte TokenKeyType_LSKEY = 7;
    public static final byte TokenKeyType_Circle = 9;
    public static final byte TokenKeyType_QQ = 10;
    public static final byte TokenKeyType_WX = 100;
    public static final byte TokenKeyType_WX_CODE = 101;
    public static final String ServerEncoding = "utf-8";

    private static int dpi = 0;

    /**
     * 组装请求
     */
    public static RequestCommand packageRequest(int cmdId,
                                                int fixedCmdId,
                                                JceStruct request,
                                                int seqNo,
                                                BusinessHead businessHead) {
        // Passes a null SafeInfo, so the head keeps whatever safeInfo the config callback put in
        // it.
        return packageRequest(cmdId, fixedCmdId, request, seqNo, businessHead, null);
    }

    public static RequestCommand packageRequest(int cmdId,
                                                int fixedCmdId,
                                                JceStruct request,
                                                int seqNo,
                                                BusinessHead businessHead,
                                                SafeInfo safeInfo){
        // A null request yields no command at all, not one with an empty body.
        if (request == null)
            return null;

        RequestCommand command = new RequestCommand();
        // The head comes from the RouteConfig callback and is null when no callback is set. A
        // non-null safeInfo replaces the one the callback set.
        command.head = RouteConfig.createRequestHead(cmdId, fixedCmdId, seqNo, safeInfo);
        command.body = jceStructToUTF8Byte(request);
        // When businessHead is null the field is not assigned, so the command keeps its own
        // default.
        if (businessHead != null)
            command.businessHead = businessHead;
        return command;
    }

    /**
     * 组装上传数据
     */
    public static byte[] buildPostData(RequestCommand command){
        if (command == null){
            return null;
        }
        // Serializes head and body together; UnifiedProtocolUtils wraps these bytes further.
        return jceStructToUTF8Byte(command);
    }

    /**
     * 按协议解析响应通用协议
     */
    public static ResponseCommand unPackageResponse(byte[] responseData) {
        // Inputs shorter than four bytes are rejected before any decoding is tried.
        if (responseData == null || responseData.length < 4)
            return null;
        ResponseCommand response = new ResponseCommand();
        try {
            JceInputStream inputStream = new JceInputStream(responseData);
            inputStream.setServerEncoding(ServerEncoding);
            response.readFrom(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return response;
    }

    /**
     * 根据具体请求类，获取对应的业务协议号
     */
    public static int getCmdId(JceStruct request) {
        return RouteConfig.getRequestCmdId(request);
    }

    /**
     * Reads an int field named errCode by reflection. getDeclaredField sees only fields declared
     * on the object's own class, not inherited ones. A null input, a missing field, a non-int type
     * or any throwable all give 0, so 0 also means "not found".
     */
    public static int getErrCodeFromObject(Object object) {
        if (object == null)
            return 0;
        try {
            Class<?> cls = object.getClass();
            Field field = cls.getDeclaredField("errCode");
            field.setAccessible(true);
            Class<?> type = field.getType();
            if (int.class.equals(type)) {
                return field.getInt(object);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return 0;
    }

    /**
     * 解析响应数据包体
     */
    public static JceStruct unPackageJceResponse(JceStruct request, byte[] buffer,  ClassLoader classLoader) {
        if (request == null || buffer == null)
            return null;
        // If the response class cannot be found or created, null is returned without reading the
        // buffer.
        JceStruct response = createFromRequest(request, classLoader);
        if (response != null) {
            try {
                JceInputStream inputStream = new JceInputStream(buffer);
                inputStream.setServerEncoding(ServerEncoding);
                response.readFrom(inputStream);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
        return response;
    }

    /**
     * 序列化编码,传递jceStruct对象，返回utf8字节数组
     */
    public static byte[] jceStructToUTF8Byte(JceStruct obj) {
        if (obj == null)
            return null;

        JceOutputStream outputStream = new JceOutputStream();
        outputStream.setServerEncoding(ServerEncoding);
        obj.writeTo(outputStream);
        return outputStream.toByteArray();
    }

    /**
     * 创建请求对应的响应
     * @param request 请求
     * @param classLoader 类加载器
     */
    private static JceStruct createFromRequest(JceStruct request, ClassLoader classLoader) {
        if (request == null)
            return null;
        JceStruct jceStruct = null;
        String requestClassName = request.getClass().getName();
        // Drops the last seven characters of the request class name and appends "Response", so
        // a.b.FooRequest becomes a.b.FooResponse.
        String responseClassName = requestClassName.substring(0, requestClassName.length() - 7) + "Response";
        Class<?> responseCls = null;
        try {
            if (classLoader == null) {
                responseCls = Class.forName(responseClassName);
            } else {
                responseCls = Class.forName(responseClassName, true, classLoader);
            }
            // newInstance needs an accessible no-argument constructor. The three caught failures
            // are printed and leave the result null.
            jceStruct = (JceStruct) responseCls.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return jceStruct;
    }
}
