package com.tencent.nbagametime.model.beans;

/** The About page's answer (AboutUsModel): the envelope alone; nothing reads more of it. */
public class AboutUsBean extends BaseBean {
}
