package com.midavel.data_treating.event;

/**
 * Declares no members, so there is nothing here to call.
 */
public final class ReportEventKt {
}
