// Part of the stand-in for the app's server (see StubServer): draws the image captcha it issues.
package stubs.server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * The captcha picture: the code's digits in dark grey on a light background, as a Base64 PNG (the
 * form the app's getCheckCode callers decode).
 */
final class CaptchaImage {

    private CaptchaImage() {
    }

    static String png(String code) {
        System.setProperty("java.awt.headless", "true");
        try {
            BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xEE, 0xEE, 0xEE));
            g.fillRect(0, 0, 100, 40);
            g.setColor(new Color(0x33, 0x33, 0x33));
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
            g.drawString(code, 14, 29);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception | Error e) {
            // no fonts on this machine: the picture is left blank, the code stays in the server's state
            BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (java.io.IOException io) {
                throw new IllegalStateException(io);
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        }
    }
}
