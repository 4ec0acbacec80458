package com.tencent.nbagametime.model;

/** The match-detail VS tab's row that invites to the fantasy game (MDVsTTNBAProvider); it carries no data. */
public class MDVsTTNBA {
}
