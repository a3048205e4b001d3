/*
 * Static helpers for the symbol drawing layer: calling a fixed symbol's implementation class by
 * name through SymbolUtils, fitting text rectangles to measured font metrics, rendering a symbol
 * onto a white RGB image and encoding it as PNG, BMP or JPEG, and parsing comma-separated color,
 * stroke and rectangle strings. Each write method that takes a symbol first renders it with
 * symbolToImage and then hands the image to the matching encoder, while writeImageToStream picks
 * the encoder from a format string. The string parsers all go through parseInt or parseFloat,
 * which turn blank input into a default and wrap number format errors in DrawSymbolException. The
 * only shared state is one scratch canvas, created lazily and handed out again on every later
 * call.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.draw;

import com.dravovia.edm.application.server.mecSymbols.symbol.model.AbsCSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CBase;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CCustomSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CFixedSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CRect;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CText;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.SymbolStroke;
import com.dravovia.edm.application.server.mecSymbols.symbol.util.SymbolUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.plugins.jpeg.JPEGImageWriteParam;
import javax.imageio.stream.ImageOutputStream;

public class DrawSymbolUtil {

    private static final String IMAGE_FORMAT_BMP = "BMP";
    private static final String IMAGE_FORMAT_PNG = "PNG";
    private static final String IMAGE_FORMAT_JPG = "JPG";
    private static final String IMAGE_FORMAT_JPEG = "JPEG";

    /**
     * Created on the first getTempImageGraphics call and then returned to every caller, so all
     * callers draw on the same 500x500 canvas.
     */
    private static Graphics2D tempImageGraphics;

    /**
     * 调用具体符号实现类的 fillSymbol 方法
     *
     * @param symbol 图符对象
     * @param params 参数字符串
     * @return AbsCSymbol 填充后的图符，自定义图符返回 null
     */
    public static AbsCSymbol invokeFillSymbol(AbsCSymbol symbol, String params) {
        //如果是自定义图符则直接返回，不添加额外的属性项
        if (symbol instanceof CCustomSymbol) {
            // Anything that is not a CCustomSymbol must be a CFixedSymbol, or the cast on the next
            // line throws ClassCastException.
            return null;
        }

        // The symbol and the params string are passed together as the argument array to the method
        // named fillSymbol on this class.
        String className = ((CFixedSymbol) symbol).getClassName();
        Object[] objs = new Object[]{symbol, params};
        return (AbsCSymbol) (SymbolUtils.invokeMethod(className, "fillSymbol", objs));
    }

    /**
     * 调用具体符号实现类的 getStatisticInformation 接口
     *
     * @param symbol 图符对象
     * @return java.lang.String[] 统计实现类的统计信息
     */
    public static String[] invokeGetStatisticInformation(AbsCSymbol symbol) {
        if (symbol instanceof CCustomSymbol) {
            return null;
        }
        String className = ((CFixedSymbol) symbol).getClassName();

        // A null argument array is passed to match the no-argument getStatisticInformation
        // declared in IGetStatisticInformation.
        Object[] objs = null;
        return (String[]) (SymbolUtils.invokeMethod(className, "getStatisticInformation", objs));
    }

    /**
     * 获取xxxSymbol或xxx_Symbol实现的IDrawSymbolHelper<T extends AbsCSymbol>的泛型T的Class
     *
     * @return java.lang.Class<?> 该对象的真正类型
     */
    public static Class<?> getGenericSymbol(String className) {
        // Only the first generic interface is read, so the helper interface must come first in the
        // implements clause; for example, implementing IDrawSymbolHelper<CFoo> yields CFoo.class.
        // An unknown class, a raw first interface or no type argument gives Object.class.
        Class<?> clazz;
        try {
            clazz = Class.forName(className);

            Type[] interfaces = clazz.getGenericInterfaces();
            if (interfaces == null || interfaces.length == 0) return Object.class;
            if (!(interfaces[0] instanceof ParameterizedType)) return Object.class;

            Type[] ts = ((ParameterizedType) interfaces[0]).getActualTypeArguments();
            if (ts == null || ts.length <= 0) {
                return Object.class;
            }
            // The cast throws ClassCastException if the type argument is itself a parameterized
            // type or a type variable rather than a plain class.
            return (Class<?>) ts[0];
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return Object.class;
    }

    /**
     * 根据文本的字体信息重新计算图符中各文本的区域
     *
     * @param g       画布
     * @param cSymbol 图符对象
     */
    public static void zoomText(Graphics g, AbsCSymbol cSymbol) {
        // Each CText item's rectangle is changed in place, and other item types are left alone; g
        // ends up holding the font of the last text item.
        List<CBase> itemList = cSymbol.getItemList();
        for (CBase cBase : itemList) {
            if (cBase instanceof CText) {
                zoomText(g, (CText) cBase);
            }
        }
    }


    /**
     * 根据文本的字体信息重新计算文本的区域
     *
     * @param g     画布
     * @param cText 文本对象
     */
    public static void zoomText(Graphics g, CText cText) {
        //设置字体信息
        Font font = new Font(cText.getFaceName(), cText.getFontStyle(), cText.getFontSize());
        // The font is set on g itself, so the caller's canvas keeps it, and the measurements
        // depend on that canvas's rendering context.
        g.setFont(font);
        FontMetrics fm = g.getFontMetrics();

        String content = cText.getContent();
        // A null content is stored back as "", so stringWidth never sees null and later readers of
        // the text get "" as well.
        cText.setContent(content == null ? "" : content);
        //获取文本内容的信息
        float sWidth = fm.stringWidth(cText.getContent());
        // Height without leading is ascent plus descent, so the fitted box holds a single line
        // with no extra spacing below it.
        float sHeight = fm.getHeight() - fm.getLeading();

        CRect rc = cText.getRect();
        //文本域的宽度大于文本内容的宽度时，按对齐方式重新计算文本的区域
        if (rc.getWidth() > sWidth) {
            //水平对齐方式
            if (cText.getAlign().equalsIgnoreCase("Center")) {
                if (cText.getvAlign().equalsIgnoreCase("VCenter")) {
                    // Example: a width-100 area with 40-wide text moves its left edge right by 30,
                    // centering the text.
                    rc.left += (rc.getWidth() - sWidth) / 2f;
                    // Example: a box 30 high with 20-high text moves its top edge down by 5.
                    rc.top += (rc.getHeight() - sHeight) / 2f;
                    rc.right = rc.left + sWidth;
                    rc.bottom = rc.top + sHeight;
                } else if (cText.getvAlign().equalsIgnoreCase("Bottom")) {
                    rc.left += (rc.getWidth() - sWidth) / 2f;
                    rc.right = rc.left + sWidth;
                    // As with the other alignments, Bottom keeps the bottom edge and the default
                    // keeps the top edge.
                    rc.top = rc.bottom - sHeight;
                } else {
                    rc.left += (rc.getWidth() - sWidth) / 2f;
                    rc.right = rc.left + sWidth;
                    rc.bottom = rc.top + sHeight;
                }
            } else if (cText.getAlign().equalsIgnoreCase("Right")) {
                // Right alignment keeps the right edge fixed and moves the left edge in; for
                // example, right 200 with 40-wide text gives left 160.
                if (cText.getvAlign().equalsIgnoreCase("VCenter")) {
                    rc.left = rc.right - sWidth;
                    rc.top += (rc.getHeight() - sHeight) / 2f;
                    rc.bottom = rc.top + sHeight;
                } else if (cText.getvAlign().equalsIgnoreCase("Bottom")) {
                    rc.left = rc.right - sWidth;
                    rc.top = rc.bottom - sHeight;
                } else {
                    rc.left = rc.right - sWidth;
                    rc.bottom = rc.top + sHeight;
                }
            } else {
                // Any alignment other than Center or Right, Left included, keeps the left edge.
                // getAlign and getvAlign must be non-null, or equalsIgnoreCase throws
                // NullPointerException.
                if (cText.getvAlign().equalsIgnoreCase("VCenter")) {
                    rc.right = rc.left + sWidth;
                    rc.top += (rc.getHeight() - sHeight) / 2f;
                    rc.bottom = rc.top + sHeight;
                } else if (cText.getvAlign().equalsIgnoreCase("Bottom")) {
                    rc.right = rc.left + sWidth;
                    rc.top = rc.bottom - sHeight;
                } else {
                    rc.right = rc.left + sWidth;
                    rc.bottom = rc.top + sHeight;
                }

            }
        }
    }


    /**
     * 将图片写到输出流，按照给定的形式
     *
     * @param out         输出流
     * @param image       要写出的图片
     * @param imageFormat 图片格式
     */
    public static void writeImageToStream(
            OutputStream out, BufferedImage image, String imageFormat) throws IOException {
        // A null or empty format falls back to PNG. The matching is case-sensitive, so "png" or
        // "JPEG" reaches the exception branch.
        if (imageFormat == null || imageFormat.equals("")) {
            imageFormat = IMAGE_FORMAT_PNG;
        }
        if (imageFormat.equals(IMAGE_FORMAT_PNG)) {
            DrawSymbolUtil.writePNGEncodeToStream(out, image);
        } else if (imageFormat.equals(IMAGE_FORMAT_BMP)) {
            DrawSymbolUtil.writeBMPEncodeToStream(out, image);
        } else if (imageFormat.equals(IMAGE_FORMAT_JPG)) {
            DrawSymbolUtil.writeJPEGEncodeToStream(out, image);
        } else {
            throw new DrawSymbolException("不支持的图片格式！");
        }
    }

    /**
     * 将图符写到输出流，按照给定的形式
     *
     * @param out         输出流
     * @param symbol      要转成图片的图符
     * @param imageFormat 图片格式
     */
    public static void writeSymbolToStream(
            OutputStream out, AbsCSymbol symbol, String imageFormat) throws IOException {
        // Renders the symbol first, then encodes the image in the chosen format.
        writeImageToStream(out, DrawSymbolUtil.symbolToImage(symbol), imageFormat);
    }

    /**
     * 将图片转换成JPEG编码写入输出流
     *
     * @param out   输出流
     * @param image 要写出的图片
     */
    public static void writeJPEGEncodeToStream(OutputStream out, BufferedImage image) throws IOException {
        // next() throws NoSuchElementException when no JPEG writer is registered with ImageIO.
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(IMAGE_FORMAT_JPEG);
        ImageWriter imageWriter = writers.next();
        JPEGImageWriteParam params = new JPEGImageWriteParam(null);
        params.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        // A quality of 1.0 is the highest setting with the least compression; turning off
        // progressive mode gives a baseline JPEG.
        params.setCompressionQuality(1.0F);
        params.setProgressiveMode(ImageWriteParam.MODE_DISABLED);
        // getRGBdefault is ColorModel's static method reached through IndexColorModel; it returns
        // the default 8-bit-per-channel ARGB model.
        params.setDestinationType(new ImageTypeSpecifier(
                IndexColorModel.getRGBdefault(),
                IndexColorModel.getRGBdefault().createCompatibleSampleModel(16, 16)));
        ImageOutputStream imageOutputStream = ImageIO.createImageOutputStream(out);
        imageWriter.setOutput(imageOutputStream);

        try {
            imageWriter.write(null, new IIOImage(image, null, null), params);
        } finally {
            // Closing the image stream flushes buffered bytes to out but leaves out itself open for
            // the caller; both are released even when the write fails.
            imageOutputStream.close();
            imageWriter.dispose();
        }

    }

    /**
     * 将图符转换成JPEG编码写入输出流
     *
     * @param out    输出流
     * @param symbol 要转成图片的图符
     */
    public static void writeJPEGEncodeToStream(OutputStream out, AbsCSymbol symbol) throws IOException {
        writeJPEGEncodeToStream(out, DrawSymbolUtil.symbolToImage(symbol));
    }

    /**
     * 将图片转换成PNG编码写入输出流
     *
     * @param out   输出流
     * @param image 要写出的图片
     */
    public static void writePNGEncodeToStream(OutputStream out, BufferedImage image) throws IOException {
        // ImageIO.write returns false without writing anything when no writer fits the image, and
        // that result is not checked here.
        ImageIO.write(image, IMAGE_FORMAT_PNG, out);
    }

    /**
     * 将图符转换成PNG编码写入输出流
     *
     * @param out    输出流
     * @param symbol 要转成图片的图符
     */
    public static void writePNGEncodeToStream(OutputStream out, AbsCSymbol symbol) throws IOException {
        writePNGEncodeToStream(out, DrawSymbolUtil.symbolToImage(symbol));
    }

    /**
     * 将图片转换成BMP编码写入输出流
     *
     * @param out   输出流
     * @param image 要写出的图片
     */
    public static void writeBMPEncodeToStream(OutputStream out, BufferedImage image) throws IOException {
        // The image from symbolToImage is TYPE_INT_RGB, which has no alpha channel and so suits
        // BMP.
        ImageIO.write(image, IMAGE_FORMAT_BMP, out);
    }

    /**
     * 将图符转换成BMP编码写入输出流
     *
     * @param out    输出流
     * @param symbol 要转成图片的图符
     */
    public static void writeBMPEncodeToStream(OutputStream out, AbsCSymbol symbol) throws IOException {
        writeBMPEncodeToStream(out, DrawSymbolUtil.symbolToImage(symbol));
    }

    /**
     * 图符转换为图片
     *
     * @param symbol 图符对象
     * @return BufferedImage 绘制了图符的图片
     */
    public static BufferedImage symbolToImage(AbsCSymbol symbol) {
        // A null symbol raises DrawSymbolException here, before any image is created.
        if (symbol == null) {
            throw new DrawSymbolException("图符对象不能为空！");
        }
        CRect rect = symbol.getRect();
        // The sizes are cut down to whole numbers, so a width of 120.7 gives 120; a size of zero
        // or below makes the BufferedImage constructor throw IllegalArgumentException.
        int imageWidth = (int) (rect.getWidth());
        int imageHeight = (int) (rect.getHeight());

        BufferedImage image = new BufferedImage(
                imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);

        Graphics2D g = image.createGraphics();
        RenderingHints qualityHints = new RenderingHints(
                RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        qualityHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);

        g.setRenderingHints(qualityHints);
        // A new TYPE_INT_RGB image starts out black, so it is painted white before the symbol is
        // drawn.
        g.setColor(Color.white);
        g.fillRect(0, 0, imageWidth, imageHeight);
        symbol.draw(g);

        // Disposing only releases the graphics context; the pixels already drawn stay in the
        // returned image.
        g.dispose();
        return image;
    }


    /**
     * 返回可复用的临时画布，已存在时先清空
     */
    public static Graphics2D getTempImageGraphics() {
        final int imageWidth = 500;
        final int imageHeight = 500;
        if (tempImageGraphics == null) {
            BufferedImage tempImage = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);
            tempImageGraphics = tempImage.createGraphics();
        } else {
            // clearRect fills with the canvas's background color. The font, color, transform and
            // other settings left by the previous caller stay in place.
            tempImageGraphics.clearRect(0, 0, imageWidth, imageHeight);
        }
        return tempImageGraphics;
    }


    /**
     * 根据指定的数字颜色选项返回对应的color对象
     *
     * @param sColor       颜色字符串，格式为 r,g,b
     * @param defaultColor 默认颜色
     * @return Color 对象
     */
    public static Color getColor(String sColor, Color defaultColor) {
        // A null default becomes white, so this method never returns null.
        if (defaultColor == null) {
            defaultColor = Color.WHITE;
        }
        if (sColor == null || sColor.equals("")) {
            return defaultColor;
        }
        // For example, "255,0,0" gives red, and any part count other than 3 returns the default.
        // An empty part parses as 0, a part with spaces such as " 0" throws DrawSymbolException,
        // and values outside 0 to 255 make the Color constructor throw IllegalArgumentException.
        String[] colorParts = sColor.split(",");
        if (colorParts.length == 3) {
            return new Color(parseInt(colorParts[0]), parseInt(colorParts[1]), parseInt(colorParts[2]));
        }
        return defaultColor;
    }

    /**
     * 根据指定的线型和线宽返回一个符号描边对象
     *
     * @param sBorder      线宽字符串
     * @param sBorderStyle 线型字符串
     * @return SymbolStroke 对象
     */
    public static SymbolStroke getBorder(String sBorder, String sBorderStyle) {
        // A null or empty width becomes a stroke width of 1.
        if (sBorder == null || sBorder.equals("")) {
            sBorder = "1";
        }
        if (sBorderStyle == null || sBorderStyle.equals("")) {
            return new SymbolStroke(parseFloat(sBorder));
        }
        // For example, "5,3" gives dashes 5 long with gaps of 3, using butt caps, round joins, a
        // miter limit of 1 and a dash phase of 0.
        String[] borderStyleParts = sBorderStyle.split(",");
        float[] f;
        // split returns an empty array when the string holds only commas, such as ",", and that
        // falls back to a solid stroke.
        if (borderStyleParts.length > 0) {
            f = new float[borderStyleParts.length];
        } else {
            return new SymbolStroke(parseFloat(sBorder));
        }
        for (int i = 0; i < f.length; i++) {
            f[i] = parseFloat(borderStyleParts[i]);
        }
        return new SymbolStroke(parseFloat(sBorder), BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_ROUND, 1f, f, 0.0f);
    }

    /**
     * 根据指定的格式返回一个范围对象
     *
     * @param sRect 范围字符串
     * @return CRect 范围对象
     */
    public static CRect getRect(String sRect) {
        // A null string throws DrawSymbolException here; for example, "10,20,110,70" gives left
        // 10, top 20, right 110 and bottom 70.
        if (sRect == null) {
            throw new DrawSymbolException("范围不能为空！");
        }
        CRect rc = new CRect();
        String[] rectParts = sRect.split(",");
        // split drops trailing empty strings, so "1,2,3," yields three parts and is rejected,
        // while ",,," yields none.
        if (rectParts.length != 4) {
            throw new DrawSymbolException("范围格式错误！");
        }
        rc.left = parseInt(rectParts[0]);
        rc.top = parseInt(rectParts[1]);
        rc.right = parseInt(rectParts[2]);
        rc.bottom = parseInt(rectParts[3]);
        return rc;
    }

    /**
     * 把指定的对象转化成整形数据
     *
     * @param o            对象
     * @param defaultValue 默认值
     * @return int 整数数字
     */
    public static int parseInt(Object o, int defaultValue) {
        // Only a String can equal "", so any other object is parsed through toString; "12.5" or
        // "abc" ends in DrawSymbolException.
        if (o == null || o.equals("")) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(o.toString());
        } catch (NumberFormatException e) {
            throw new DrawSymbolException("整数数字格式错误！" + e.getMessage());
        }
    }

    /**
     * 把指定的对象转化成整形数据(默认值为0)
     *
     * @param o 对象
     * @return int 整数数字
     */
    public static int parseInt(Object o) {
        return parseInt(o, 0);
    }

    /**
     * 把指定的对象转化成浮点类型数据
     *
     * @param o 对象
     * @return float 浮点数数字
     */
    public static float parseFloat(Object o) {
        // Blank input gives 0f; Float.parseFloat trims surrounding whitespace, unlike
        // Integer.parseInt in the int parser.
        if (o == null || o.equals("")) {
            return 0f;
        }
        try {
            return Float.parseFloat(o.toString());
        } catch (NumberFormatException e) {
            throw new DrawSymbolException("浮点数数字格式错误！" + e.getMessage());
        }
    }

}
