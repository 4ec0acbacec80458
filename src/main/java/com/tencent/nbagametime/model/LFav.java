package com.tencent.nbagametime.model;

/** The answer to a thumb-up (thumb/up): the envelope alone tells success. */
public class LFav {

}
