package com.dravovia.edm.application.server.mecSymbols.symbol.draw.impl;

/**
 * Notes are drawn exactly like feature control frame content, through the inherited methods.
 */
public class DrawNoteHelper extends DrawFcfHelper {
}
