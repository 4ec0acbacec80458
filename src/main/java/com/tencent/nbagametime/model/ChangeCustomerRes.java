package com.tencent.nbagametime.model;

/**
 * The points service's answer to a change of the account's customer type: the envelope alone tells success.
 */
public class ChangeCustomerRes {

}
