/*
 * Grid data: header, rows of string cells, and separate last-header, two last-row and matchPeriod
 * strings.
 */
package com.tencent.nbagametime.model;

import java.util.List;

public class MDVsGridModel {


    public List<String> head;
    public List<List<String>> rows;
    public String lasetHead;
    public String lastRow1;
    public String matchPeriod;
    public String lastRow2;
}
