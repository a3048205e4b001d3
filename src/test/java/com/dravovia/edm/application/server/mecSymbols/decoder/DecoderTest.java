/*
 * Checks three decoders against marked-up strings. DimensionDecoder turns a tolerance type, a
 * value and tolerance items into text parameters and two limits. FcfDecoder groups the tokens of a
 * frame string, and SurfaceFinishDecoder turns segments into keyed parameters and raw figures.
 * Each read of statistics or main content reports on the decode made just before it.
 */
package com.dravovia.edm.application.server.mecSymbols.decoder;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules the jobs rest on: tolerance types and precision of dimensions, grouping of frames, keys
 * of surface finishes.
 */
public class DecoderTest {
    /**
     * Upper deviation 0.02567 and lower deviation -0.02, both at precision 3. The cases below show
     * the upper one cut to 0.025, not rounded to 0.026.
     */
    static final String TOL = "<odt>[ItemValue=0.02567,ValueExpression=,ValuePrecision=3]"
            + "[ItemValue=-0.02,ValueExpression=,ValuePrecision=3]";

    /** Decodes a dimension and returns its parameters followed by its two limits. */
    static String[] dimension(String information) {
        DimensionDecoder decoder = new DimensionDecoder();
        Map<String, String> params = decoder.decode(information);
        String[] limits = decoder.getStatisticInformation();
        return new String[]{params.get("CENTER"), params.get("TOP"), params.get("BOTTOM"), limits[0], limits[1]};
    }

    @Test
    public void toleranceTypesGiveTheirTextsAndLimits() {
        // With None only the value is kept, and both limits equal it written as floats: 12 gives
        // 12.0.
        assertArrayEquals(new String[]{"12", null, null, "12.0", "12.0"},
                dimension("LinearDimension<opmi>None<odt>12" + TOL));
        // BilateralOneLine uses the upper deviation both ways and ignores the lower item: 12 +
        // 0.025 = 12.025 and 12 - 0.025 = 11.975.
        assertArrayEquals(new String[]{"12", "0.025", "0.025", "12.025", "11.975"},
                dimension("LinearDimension<opmi>BilateralOneLine<odt>12" + TOL));
        // BilateralTwoLines keeps the lower item, padded to -0.020, so the lower limit is 12 -
        // 0.02 = 11.98.
        assertArrayEquals(new String[]{"12", "0.025", "-0.020", "12.025", "11.98"},
                dimension("LinearDimension<opmi>BilateralTwoLines<odt>12" + TOL));
        assertArrayEquals(new String[]{"12", "0.025", "0", "12.025", "12.0"},
                dimension("LinearDimension<opmi>UnilateralAbove<odt>12" + TOL));
        assertArrayEquals(new String[]{"12", "0", "-0.020", "12.0", "11.98"},
                dimension("LinearDimension<opmi>UnilateralBelow<odt>12" + TOL));
        // Limit types turn the decimal comma into a point, and TOP and BOTTOM keep the order in
        // which the values are written. The limits still come larger first in every limit case, as
        // LimitLargerBelow shows with 12.5 written over 12.7.
        assertArrayEquals(new String[]{null, "12.7", "12.5", "12.7", "12.5"},
                dimension("LinearDimension<opmi>LimitTwoLines<odt>12,7 12,5" + TOL));
        assertArrayEquals(new String[]{null, "12.5", "12.7", "12.7", "12.5"},
                dimension("LinearDimension<opmi>LimitLargerBelow<odt>12.5 12.7" + TOL));
        // One-line limit types put the whole range, dash included, into CENTER.
        assertArrayEquals(new String[]{"12.7-12.5", null, null, "12.7", "12.5"},
                dimension("LinearDimension<opmi>LimitLargerFirst<odt>12,7-12,5" + TOL));
        assertArrayEquals(new String[]{"12.5-12.7", null, null, "12.7", "12.5"},
                dimension("LinearDimension<opmi>LimitOneLine<odt>12,5-12,7" + TOL));
        for (String type : new String[]{"Basic", "Reference", "DiameterReference", "NotToScale"}) {
            assertArrayEquals(type, new String[]{"12.5", null, null, "12.5", "12.5"},
                    dimension("LinearDimension<opmi>" + type + "<odt>12,5" + TOL));
        }
        // An unrecognised type keeps its CENTER but reports both limits as 0.
        assertArrayEquals(new String[]{"12", null, null, "0", "0"},
                dimension("LinearDimension<opmi>Unknown<odt>12" + TOL));
    }

    @Test
    public void precisionPadsTruncatesOrDropsDecimals() {
        // Precision pads or truncates: 0.1 at 2 gives 0.10 and 0.02567 at 3 gives 0.025. At 0
        // every decimal is dropped but the point stays, so 0.5 gives "0.".
        assertEquals("0.10", dimension("LinearDimension<opmi>BilateralOneLine<odt>1<odt>"
                + "[ItemValue=0.1,ValueExpression=,ValuePrecision=2]")[1]);
        assertEquals("0.025", dimension("LinearDimension<opmi>BilateralOneLine<odt>1" + TOL)[1]);
        assertEquals("0.", dimension("LinearDimension<opmi>BilateralOneLine<odt>1<odt>"
                + "[ItemValue=0.5,ValueExpression=,ValuePrecision=0]")[1]);
    }

    @Test
    public void dimensionTypeAddsItsSymbols() {
        String content = "<opmi>BilateralTwoLines<odt>30" + TOL;
        // The dimension type before <opmi> adds a prefix letter in BEFORE or an UPPER flag.
        assertEquals("D", new DimensionDecoder().decode("CylindricalDimension" + content).get("BEFORE"));
        assertEquals("R", new DimensionDecoder().decode("FolderRadiusDiemsion" + content).get("BEFORE"));
        assertEquals("true", new DimensionDecoder().decode("ArcLengthDimension" + content).get("UPPER"));

        // The <$s> mark after the value is left out of CENTER. DEGREE takes a code set by the
        // tolerance type: ctb, center or tb here, and none for a linear dimension.
        Map<String, String> angular = new DimensionDecoder().decode("AngularDimension<opmi>BilateralTwoLines<odt>30<$s>" + TOL);
        assertEquals("30", angular.get("CENTER"));
        assertEquals("ctb", angular.get("DEGREE"));
        assertEquals("center", new DimensionDecoder().decode("AngularDimension<opmi>Basic<odt>30" + TOL).get("DEGREE"));
        assertEquals("tb", new DimensionDecoder().decode("AngularDimension<opmi>LimitTwoLines<odt>30 31" + TOL)
                .get("DEGREE"));
        assertNull(new DimensionDecoder().decode("LinearDimension" + content).get("DEGREE"));

        // Reusing one decoder shows that the hole prefix from the first decode does not carry into
        // the chamfer result.
        DimensionDecoder decoder = new DimensionDecoder();
        decoder.decode("HoleDimension" + content);
        assertNull(decoder.decode("ChamferDimension" + content).get("BEFORE"));
    }

    static List<List<String>> groups(String information) {
        FcfDecoder decoder = new FcfDecoder();
        decoder.decode(information);
        return decoder.getMainContent();
    }

    @Test
    public void frameIsGroupedByItsBoxes() {
        // Marks without an & code keep the whole frame in one group.
        assertEquals(Arrays.asList(Arrays.asList("plain", "<O", ">12", "<E", "text")),
                groups("plain<O>12<E>text"));
        // In the expected groups, <&60 and <&70 each open a group, the first <+><&90> opens the
        // group holding c, and the last <+><&90> leaves d alone in its group.
        assertEquals(Arrays.asList(
                        Arrays.asList("a", "<&15", "<+", "b"),
                        Arrays.asList("<&60", "<+", "<&1", "<+", "0.1"),
                        Arrays.asList("<+", "<&90", "c"),
                        Arrays.asList("<&70", "<+", "<O", ">0.2", "<M"),
                        Arrays.asList("d")),
                groups("a<&15><+>b<&60><+><&1><+>0.1<+><&90>c<&70><+><O>0.2<M><+><&90>d"));
    }

    @Test
    public void surfaceFinishKeysAndFigures() {
        SurfaceFinishDecoder decoder = new SurfaceFinishDecoder();
        // Keys are uppercased and split at the first =, so d== gives D "=". The value of c is
        // prefixed to f1 as CF1, giving Rz2.5/Rz. The figures are the raw segments after the head,
        // bare 50 included.
        Map<String, String> params = decoder.decode("MaterialRemovalRequired<osf>a1=N12<osf>c=Rz<osf>50"
                + "<osf>f1=2.5/Rz<osf>d==<osf>f2=Ry 10");
        assertEquals("1", params.get("BASESYMBOL"));
        assertEquals("0", params.get("ISSAMEREQ"));
        assertEquals("N12", params.get("A1"));
        assertEquals("Rz2.5/Rz", params.get("CF1"));
        assertEquals("=", params.get("D"));
        assertEquals("Ry 10", params.get("F2"));
        assertArrayEquals(new String[]{"a1=N12", "c=Rz", "50", "f1=2.5/Rz", "d==", "f2=Ry 10"},
                decoder.getStatisticInformation());

        // ISSAMEREQ becomes 1 for the AllAround variant, and an unknown head sets no BASESYMBOL.
        assertEquals("1", new SurfaceFinishDecoder().decode("ModifierMaterialRemovalProhibitedAllAround")
                .get("ISSAMEREQ"));
        assertNull(new SurfaceFinishDecoder().decode("Other<osf>a1=N1").get("BASESYMBOL"));
    }
}
