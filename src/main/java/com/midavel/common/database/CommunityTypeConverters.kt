package com.midavel.common.database

/**
 * The type converters NbaDatabase names. Its entities hold only Long, Int and String columns,
 * so no conversion is needed.
 */
class CommunityTypeConverters
