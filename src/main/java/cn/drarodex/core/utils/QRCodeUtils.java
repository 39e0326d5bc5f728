/*
 * Builds QR code bitmaps with ZXing and can save one as a JPEG file. createQRCode encodes the text
 * into a bit matrix and paints it black on white. createQRImage reuses that bitmap, can draw a
 * logo in the centre, and writes the result to a file. Both methods signal failure with null or
 * false instead of throwing.
 */
package cn.drarodex.core.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtils {

    public static Bitmap createQRCode(String content, int widthPix, int heightPix) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H is the highest error correction, which helps the code stay readable when a
            // centre logo covers part of it.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // The quiet-zone border around the code, in modules.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // One ARGB int per pixel, filled row by row at index y * widthPix + x. For width 200,
            // the pixel at (5, 2) is entry 405.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    pixels[y * widthPix + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // Any encoding or bitmap failure is printed and reported as null, which createQRImage
            // turns into false.
            return null;
        }
    }

    /**
     * 生成二维码（中间可带 logo）并存为 JPEG 文件
     */
    public static boolean createQRImage(String content, int widthPix, int heightPix, Bitmap logoBm, String filePath) {
        Bitmap bitmap = createQRCode(content, widthPix, heightPix);
        if (bitmap == null) {
            return false;
        }
        if (logoBm != null) {
            Canvas canvas = new Canvas(bitmap);
            // The logo is a square one fifth of the shorter side. For 500 by 400 it is 80 pixels
            // wide, drawn at (210, 160) so it sits centred.
            int size = Math.min(widthPix, heightPix) / 5;
            canvas.drawBitmap(Bitmap.createScaledBitmap(logoBm, size, size, true),
                    (widthPix - size) / 2f, (heightPix - size) / 2f, null);
        }
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            // Quality 100 is the highest JPEG setting. Try-with-resources closes the stream
            // whether compress succeeds or fails.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
