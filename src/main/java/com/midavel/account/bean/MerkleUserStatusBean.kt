package com.midavel.account.bean

/**
 * Login status of a vendor account at the member service.
 */
class MerkleUserStatusBean
