/*
 * Drives SymbolGenerator end to end. Each test generates an image from a type label and a
 * marked-up string, then inspects the symbol last built on this thread through
 * SymbolGenerator.symbol: its texts, its counts of lines and ellipses, and its size. generate must
 * run before texts or count, since both only read that stored symbol. getStatisticInformation
 * hands out the figures of the last symbol once. Labels with a trailing suffix such as (30) still
 * produce their symbol.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol;

import com.dravovia.edm.application.server.mecSymbols.symbol.model.CBase;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CEllipse;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CLine;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CRect;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CText;
import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The jobs of SymbolGenerator: dimensions, frames and surface finishes to PNG, and the figures of
 * the last symbol.
 */
public class SymbolGeneratorTest {
    static final String TOL = "<odt>[ItemValue=0.1,ValueExpression=,ValuePrecision=2]"
            + "[ItemValue=-0.1,ValueExpression=,ValuePrecision=2]";
    /**
     * Arc-length dimension with empty <obapt> and <oaapt> sections, value 179,1 and
     * UnilateralAbove, so the upper limit is 179.1 + 0.10 = 179.2.
     */
    static final String ARC_LENGTH = "PmiArcLengthDimension<opmi><obapt><obapt><opmi>UnilateralAbove<odt>179,1" + TOL
            + "<opmi><oaapt><oaapt>";
    /**
     * Surface finish that uses every field checked by the placement test, including c=Rz joined to
     * f1 and the bare segments 50 and 6.3.
     */
    static final String SURFACE_FINISH = "SurfaceFinish<opmi>ModifierMaterialRemovalProhibited<osf>a1=N12<osf>a2=N12"
            + "<osf>e=4.5<osf>d==<osf>b=Blast<osf>c=Rz<osf>50<osf>f1=2.5/Rz<osf>6.3<osf>f2=Ry 10";

    /** Generates through the stream and checks that a PNG as large as the symbol comes out. */
    static BufferedImage generate(String type, String information) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        SymbolGenerator.generateImage(type, information, out);
        byte[] bytes = out.toByteArray();
        // Bytes 1 to 3 of a PNG signature spell PNG, so this confirms the format before decoding.
        assertEquals("PNG", new String(bytes, 1, 3, "US-ASCII"));
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        // The image size is the symbol's bounds, truncated to whole pixels.
        assertEquals((int) SymbolGenerator.symbol.get().getRect().getWidth(), image.getWidth());
        assertEquals((int) SymbolGenerator.symbol.get().getRect().getHeight(), image.getHeight());
        return image;
    }

    static List<String> texts() {
        List<String> texts = new ArrayList<String>();
        for (CBase item : SymbolGenerator.symbol.get().getItemList()) {
            if (item instanceof CText) {
                texts.add(((CText) item).getContent());
            }
        }
        return texts;
    }

    static int count(Class<?> type) {
        int n = 0;
        for (CBase item : SymbolGenerator.symbol.get().getItemList()) {
            n += type.isInstance(item) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void dimensionDrawsPrefixValueAndTolerances() throws IOException {
        // Arc length draws RAD before the value. UnilateralAbove gives 0.10 above and 0 below.
        assertEquals(32, generate("ArcLengthDimension (30)", ARC_LENGTH).getHeight());
        assertEquals(Arrays.asList("RAD", "179.1", "0.10", "0"), texts());

        generate("HoleDimension", "HoleDimension<opmi>BilateralTwoLines<odt>84,9" + TOL);
        assertEquals(Arrays.asList("φ", "84.9", "0.10", "-0.10"), texts());

        generate("RadiusDimension", "RadiusDimension<opmi>Basic<odt>5" + TOL);
        assertEquals("R", texts().get(0));

        // The <$s> mark becomes a separate degree sign after 30, and each tolerance carries its
        // own.
        generate("AngularDimension", "AngularDimension<opmi>BilateralTwoLines<odt>30<$s>" + TOL);
        assertEquals(Arrays.asList("30", "°", "0.10°", "-0.10°"), texts());
    }

    @Test
    public void chamferDimensionEndsWithX45Degrees() throws IOException {
        // With None the two tolerance texts stay empty and the chamfer adds X45 and a degree sign.
        // A hole dimension with the same content gets neither.
        generate("ChamferDimension", "ChamferDimension<opmi>None<odt>2<odt>[ItemValue=0,ValueExpression=,"
                + "ValuePrecision=2]");
        assertEquals(Arrays.asList("2", "", "", "X45", "°"), texts());

        generate("HoleDimension", "HoleDimension<opmi>None<odt>2<odt>[ItemValue=0,ValueExpression=,ValuePrecision=2]");
        assertTrue(texts().contains("2"));
        assertTrue(!texts().contains("X45") && !texts().contains("°"));
    }

    @Test
    public void limitDimensionTakesOneAndTwoDigitValues() throws IOException {
        generate("LinearDimension", "LinearDimension<opmi>LimitTwoLines<odt>8 9" + TOL);
        // The first text is the empty centre slot. The two limit values follow as written, both
        // for single digits and for decimal-comma values.
        assertEquals(Arrays.asList("", "8", "9"), texts());
        assertArrayEquals(new String[]{"8", "9"}, SymbolGenerator.getStatisticInformation());

        generate("LinearDimension", "LinearDimension<opmi>LimitTwoLines<odt>12,7 12,5" + TOL);
        assertEquals(Arrays.asList("", "12.7", "12.5"), texts());
        assertArrayEquals(new String[]{"12.7", "12.5"}, SymbolGenerator.getStatisticInformation());
    }

    @Test
    public void frameDrawsItsCellsAndSymbols() throws IOException {
        generate("Feature Control Frame (1)", "<&60><+><&10><+><O>0.1<M><+>A<+><&90>");
        // Texts come out in cell order, with <O> drawn as φ, and this frame draws exactly one
        // ellipse.
        assertEquals(Arrays.asList("", "φ", "0.1", "M", "○", "A", ""), texts());
        assertEquals(1, count(CEllipse.class));

        // Text before the first code is drawn first, here see.
        generate("Note (2)", "see<&60><+>B<+><&90>");
        assertEquals(Arrays.asList("see", "B", ""), texts());
    }

    @Test
    public void symmetryAndConcentricityHaveTheirOwnSymbols() throws IOException {
        // Code 12 draws three short horizontal lines and no ellipse; a line counts when its top
        // equals its bottom and its width is under 25. Code 11 draws two ellipses.
        generate("Feature Control Frame", "<&60><+><&12><+>0.1<+>A<+><&90>");
        int shortLevelLines = 0;
        for (CBase item : SymbolGenerator.symbol.get().getItemList()) {
            CRect rc = item.getRect();
            if (item instanceof CLine && rc.top == rc.bottom && rc.getWidth() < 25) {
                shortLevelLines++;
            }
        }
        assertEquals(3, shortLevelLines);
        assertEquals(0, count(CEllipse.class));

        generate("Feature Control Frame", "<&60><+><&11><+>0.1<+>A<+><&90>");
        assertEquals(2, count(CEllipse.class));
    }

    @Test
    public void surfaceFinishPlacesItsTexts() throws IOException {
        // Each field value, and c joined with f1, must appear among the drawn texts.
        generate("SurfaceFinish (3)", SURFACE_FINISH);
        List<String> texts = texts();
        for (String text : new String[]{"N12", "4.5", "=", "Blast", "Rz2.5/Rz", "Ry 10"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
    }

    @Test
    public void surfaceFinishTypeIsReadAfterItsHead() throws IOException {
        // The type after <opmi> decides the extras. Both variants draw a ○ text, but only
        // AllAround adds an ellipse.
        generate("SurfaceFinish", SURFACE_FINISH);
        assertTrue(texts().contains("○"));
        assertEquals(0, count(CEllipse.class));

        generate("SurfaceFinish", SURFACE_FINISH.replace("Prohibited", "ProhibitedAllAround"));
        assertTrue(texts().contains("○"));
        assertEquals(1, count(CEllipse.class));
    }

    @Test
    public void withoutStreamWritesTheNamedFile() throws IOException {
        // The overload without a stream writes this fixed file. Deleting it first keeps an image
        // from an earlier run from passing the test.
        File file = new File("c:\\上下标s.png");
        file.delete();
        SymbolGenerator.generateImage("LinearDimension", "LinearDimension<opmi>None<odt>12" + TOL);
        assertEquals(32, ImageIO.read(file).getHeight());
    }

    @Test
    public void figuresOfTheLastSymbolAreReadOnce() throws Exception {
        generate("ArcLengthDimension", ARC_LENGTH);
        // 179.2 is 179.1 + 0.10. The second read returns null because the figures are handed out
        // once.
        assertArrayEquals(new String[]{"179.2", "179.1"}, SymbolGenerator.getStatisticInformation());
        assertNull(SymbolGenerator.getStatisticInformation());

        generate("SurfaceFinish", "Basic<osf>a1=N12<osf>50");
        assertArrayEquals(new String[]{"a1=N12", "50"}, SymbolGenerator.getStatisticInformation());

        // The part after <ostatistic> supplies the frame's figures, split at <otol>.
        generate("Feature Control Frame", "<&60><+><&1><+>0.1<+><&90><ostatistic>0.1<otol>A");
        assertArrayEquals(new String[]{"0.1", "A"}, SymbolGenerator.getStatisticInformation());

        generate("ArcLengthDimension", ARC_LENGTH);
        // get() waits for the other thread and rethrows what it threw, so a failed run there fails here.
        FutureTask<Void> other = new FutureTask<Void>(() -> {
            SymbolGenerator.generateImage("SurfaceFinish", "Basic<osf>a1=N12", new ByteArrayOutputStream());
            return null;
        });
        new Thread(other).start();
        other.get();
        // The surface finish built on the other thread leaves this thread's symbol and figures as
        // they were, so both belong to the calling thread.
        assertEquals("RAD", texts().get(0));
        assertArrayEquals(new String[]{"179.2", "179.1"}, SymbolGenerator.getStatisticInformation());
    }
}
