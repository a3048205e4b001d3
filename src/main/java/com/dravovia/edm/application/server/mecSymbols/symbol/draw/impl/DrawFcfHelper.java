/*
 * Draws feature control frame content into the symbol from token lists produced by the decoder.
 * fillSymbol passes each list to drawContent, handing the returned right edge to the next list so
 * groups sit side by side. drawContent strips an optional two-token header that decides whether
 * the group gets a frame. It then sends each token by its first character to drawSpecificSymbol or
 * to plain character drawing. Each drawing call returns a width that advances the running
 * position.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.draw.impl;

import com.dravovia.edm.application.server.mecSymbols.decoder.BaseDecoder;
import com.dravovia.edm.application.server.mecSymbols.decoder.FcfDecoder;
import com.dravovia.edm.application.server.mecSymbols.symbol.draw.DrawStringFormatTools;
import com.dravovia.edm.application.server.mecSymbols.symbol.draw.IDrawSymbolHelper;
import com.dravovia.edm.application.server.mecSymbols.symbol.draw.IGetStatisticInformation;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CFcfSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CFixedSymbol;

import java.util.ArrayList;
import java.util.List;

public class DrawFcfHelper implements IDrawSymbolHelper<CFcfSymbol>, IGetStatisticInformation {
    /**
     * The decoder keeps the result of decode, which getMainContent reads afterwards.
     */
    BaseDecoder bd = new FcfDecoder();

    @Override
    public CFcfSymbol fillSymbol(CFcfSymbol symbol, String code) {
        // The returned map is not used here; decode must run before getMainContent so that the
        // token lists belong to this code.
        bd.decode(code);
        List<List<String>> recContents = bd.getMainContent();

        int curWidth = 0;
        // The opening vertical line sits at -1 and is not counted, so content begins at position
        // 0.
        DrawStringFormatTools.drawVerticalLine(symbol, imageHeight, -1);

        for (List<String> cnt : recContents) {
            // Each group starts where the previous one ended; e.g. if the first group returns 40,
            // the second group is drawn from 40.
            curWidth = drawContent(symbol, curWidth, cnt);
        }
        return symbol;
    }

    /**
    * draw symbol content
    * 
    * @return new leftPosition
    */
    private int drawContent(CFcfSymbol symbol, int leftPs, List<String> contents) {

        // Tokens prefixed with ">" are literal text and tokens prefixed with "<" are commands; the
        // prefix is removed before drawing.
        final String value = ">";
        final String command = "<";
        int leftPosition = leftPs;
        // whether the content is framed
        Boolean hasFrame = false;
        List<String> cnts = new ArrayList<String>();
        int count = contents.size();
        if (null != contents) {
            // A group framed by "<&60" (with any second token), or by "<&70" followed by "<+", has
            // both header tokens skipped. A group headed "<+" then "<&90" is skipped the same way
            // but is not framed. Any other group is drawn whole. E.g. ["<&60","<+","<&1",">0.05"]
            // draws the special symbol of index 0, then "0.05", inside a frame.
            if ((contents.get(0).equals("<&60") || (contents.get(0).equals("<&70") && contents.get(1).equals("<+")))) {
                hasFrame = true;
                // subList is a view of the decoder's list, not a copy; the header checks read the
                // first two elements, so a group needs at least two tokens.
                cnts = contents.subList(2, count);
            } else if (contents.get(0).equals("<+") && contents.get(1).equals("<&90")) {
                hasFrame = false;
                cnts = contents.subList(2, count);
            } else {
                hasFrame = false;
                cnts = contents;
            }

            // A token with neither prefix is drawn as characters unchanged.
            for (String cnt : cnts) {
                if (cnt.startsWith(command)) {
                    leftPosition += drawSpecificSymbol(cnt.substring(1), symbol, imageHeight,
                            leftPosition);
                } else if (cnt.startsWith(value)) {
                    leftPosition += DrawStringFormatTools.drawCharacters(symbol, cnt.substring(1),
                            imageHeight, leftPosition);
                } else
                    leftPosition += DrawStringFormatTools.drawCharacters(symbol, cnt, imageHeight,
                            leftPosition);
            }
        }
        if (hasFrame) {
            // The frame is drawn after the content so that its length is known. Its left vertical
            // line is drawn at the group's start and its width is added, so the top and bottom
            // lines span from leftPs to the new position. The right vertical line is then drawn at
            // that position and also added.
            leftPosition += DrawStringFormatTools.drawVerticalLine(symbol, imageHeight, leftPs);
            DrawStringFormatTools.drawTopLine(symbol, imageHeight, leftPs, leftPosition - leftPs);
            DrawStringFormatTools.drawBottomLine(symbol, imageHeight, leftPs, leftPosition - leftPs);
            leftPosition += DrawStringFormatTools.drawVerticalLine(symbol, imageHeight, leftPosition);
        }
        return leftPosition;
    }

    /**
    * draw the special symbol named by a command
    * 
    * @return width of the drawn symbol
    */
    private int drawSpecificSymbol(String symbolName, CFixedSymbol symbol, int imageHeight, int leftPosition) {

        // Maps a command name to a drawing call and returns its width; an unknown name draws
        // nothing and returns 0, so the position does not move.
        if (symbolName.equals("+")) {

            return DrawStringFormatTools.drawVerticalLine(symbol, imageHeight, leftPosition);

        } else if (symbolName.equals("&1")) {

            // Names "&1" to "&13" select specific symbol indexes 0 to 12, one less than the number
            // in the name.
            return DrawStringFormatTools.drawFcfSpecificSymbol(symbol, 0, imageHeight, leftPosition);

        } else if (symbolName.equals("&2")) {

            return DrawStringFormatTools.drawFcfSpecificSymbol(symbol, 1, imageHeight, leftPosition);

        } else if (symbolName.equals("&3")) {

            return DrawStringFormatTools.drawFcfSpecificSymbol(symbol, 2, imageHeight, leftPosition);

        } else if (symbolName.equals("&4")) {

            return DrawStringFormatTools.drawFcfSpecificSymbol(symbol, 3, imageHeight, leftPosition);

        } else if (symbolName.equals("&5")) {

            return DrawStringFormatTools.drawFcfSpecificSymbol(symbol, 4, imageHeight, leftPosition);

        } else if (symbolName.equals("&6")) {

            return DrawStringFormatTools.drawFcfSpecificSymbol(symbol, 5, imageHeight, leftPosition);

        } else if (symbolName.equals("&7")) {

            return DrawStringFormatTools.drawFcfSpecificSymbol(symbol, 6, imageHeight, leftPosition);

        } else if (symbolName.equals("&8")) {

            return DrawStringFormatTools.drawFcfSpecificSymbol(symbol, 7, imageHeight, leftPosition);

        } else if (symbolName.equals("&9")) {

            return DrawStringFormatTools.drawFcfSpecificSymbol(symbol, 8, imageHeight, leftPosition);

        } else if (symbolName.equals("&10")) {

            return DrawStringFormatTools.drawFcfSpecificSymbol(symbol, 9, imageHeight, leftPosition);

        } else if (symbolName.equals("&11")) {

            return DrawStringFormatTools.drawFcfSpecificSymbol(symbol, 10, imageHeight, leftPosition);

        } else if (symbolName.equals("&12")) {

            return DrawStringFormatTools.drawFcfSpecificSymbol(symbol, 11, imageHeight, leftPosition);

        } else if (symbolName.equals("&13")) {

            return DrawStringFormatTools.drawFcfSpecificSymbol(symbol, 12, imageHeight, leftPosition);

        } else if (symbolName.equals("&14")) {

            // "&14" draws nothing and returns width 0, so no index 13 is requested.
            return 0;

        } else if (symbolName.equals("&15")) {

            // "&15" selects index 14, keeping the number-minus-one pattern.
            return DrawStringFormatTools.drawFcfSpecificSymbol(symbol, 14, imageHeight, leftPosition);

        } else if (symbolName.equals("O")) {

            return DrawStringFormatTools.drawDiameterSymbol(symbol, imageHeight, leftPosition);

        } else if (symbolName.equals("M") || symbolName.equals("S") || symbolName.equals("P")) {

            // "M", "S" and "P" are drawn as that same letter inside a circle, while "E" is drawn
            // as a circled "L".
            return DrawStringFormatTools.drawCharacterWithCircle(symbol, symbolName, imageHeight, leftPosition);

        } else if (symbolName.equals("E")) {

            return DrawStringFormatTools.drawCharacterWithCircle(symbol, "L", imageHeight, leftPosition);

        } else if ((symbolName.equals("&T") || symbolName.equals("&F") || symbolName.equals("&E") || symbolName
                .equals("&U"))) {

            // For "&T", "&F", "&E" and "&U" the "&" is dropped and the remaining letter is
            // circled; "&S" is handled separately as a circled "ST".
            return DrawStringFormatTools.drawCharacterWithCircle(symbol, symbolName.substring(1), imageHeight,
                    leftPosition);

        } else if (symbolName.equals("&S")) {

            return DrawStringFormatTools.drawCharacterWithCircle(symbol, "ST", imageHeight, leftPosition);

        } else if (symbolName.equals("$s")) {
            // "$s" draws a degree sign, and "J" draws the text "RAD".
            return DrawStringFormatTools.drawDegreeSymbol(symbol, imageHeight, leftPosition);
        } else if (symbolName.equals("J")) {
            return DrawStringFormatTools.drawCharacters(symbol, "RAD", imageHeight, leftPosition);
        } else if (symbolName.equals("(")) {
            return DrawStringFormatTools.drawCharacters(symbol, "(", imageHeight, leftPosition);
        } else if (symbolName.equals(")")) {
            return DrawStringFormatTools.drawCharacters(symbol, ")", imageHeight, leftPosition);
        }
        return 0;
    }

    @Override
    public String[] getStatisticInformation() {
        return bd.getStatisticInformation();
    }

}
