package com.tencent.monet.api;

import com.tencent.monet.core.TPMonetData;
import com.tencent.monet.core.TPMonetTexture;
import com.tencent.monet.protocol.TPMonetProtocol;

/**
 * 用于处理Process内部底层处理过程，如创建纹理，数据，数据处理等操作
 */
public interface ITPMonetProcessModel {
    /**
     * 设置插件自定义的操作描述，由于通讯是异步处理，请确保传递的参数在处理时仍然有效。
     * @param operatorName 插件名称
     * @param argument 插件对应的自定义参数
     */
    void setArgument(String operatorName, TPMonetProtocol.Argument argument);

    /**
     * 设定一个EventCallback用于执行过程中的反馈
     */
    void setEventCallback(ITPMonetEventCallback eventCallback);

    /**
     * 启动数据处理逻辑
     *
     * @param operatorName 多个操作传递时，其参数为操作名
     * @return 当前执行是否成功。
     */
    boolean run2(String operatorName);

    /**
     * 创建一个GLES纹理
     *
     * @param textureName 此处自定义的名称，方便使用方和后续的数据设定区分
     * @param textureWidth 待创建的GLES纹理宽
     * @param textureHeight 待创建的GLES纹理高
     * @param internalFormat 内部格式，如GLES20.GL_RGBA
     * @param format 格式，如GLES20.GL_RGBA
     * @return {@link TPMonetTexture}定义的GLES纹理
     */
    @Deprecated
    TPMonetTexture createTexture(String textureName, int textureWidth, int textureHeight, int internalFormat,
                                 int format);


    /**
     * 创建一个数据，其中包含按数据定义创建的纹理。
     * @param dataDef 数据定义，可用于描述纹理等,{@link TPMonetProtocol.DataDef}
     * @param textureWidth 数据的宽，长等描述
     * @param textureHeight 数据的高，长等描述
     * @return 返回TexData模块{@link TPMonetData}
     */
    TPMonetData createData(String dataName, TPMonetProtocol.DataDef dataDef, int textureWidth, int textureHeight, int internalFormat);

    /**
     * 注册处理协议。
     *
     * @param name                      协议名称
     * @param netDef            协议定义描述
     */
    void registerProtocol(String name, TPMonetProtocol.NetDef netDef);

    /**
     * 获取最近一次执行的耗时（毫秒）。
     */
    public long getRunTime();

    /**
     * 释放当前对象操作的资源
     */
    void release();
}
