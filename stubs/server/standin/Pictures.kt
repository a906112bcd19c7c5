/*
 * Stand-in backend (see StandInServer): the plain picture renderer of the task stand-in. Pictures
 * are solid, tinted or scaled copies made with the JDK's image classes, written as PNG.
 */
package standin

import java.awt.BasicStroke
import java.awt.Color
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

object Pictures {

    fun solid(width: Int, height: Int, rgb: Int): BufferedImage =
        BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply { color = Color(rgb); fillRect(0, 0, width, height); dispose() }
        }

    /** The picture in these bytes, or null when they are no format the JDK reads (PNG, JPEG, GIF, BMP). */
    fun decode(bytes: ByteArray?): BufferedImage? =
        bytes?.let { runCatching { ImageIO.read(ByteArrayInputStream(it)) }.getOrNull() }

    fun scaled(image: BufferedImage, width: Int, height: Int): BufferedImage =
        BufferedImage(width, height, BufferedImage.TYPE_INT_RGB).apply {
            createGraphics().apply {
                setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
                drawImage(image, 0, 0, width, height, null)
                dispose()
            }
        }

    /** The picture scaled to the size, each pixel halfway to the colour, in a frame of the colour. */
    fun tintedAndFramed(image: BufferedImage, width: Int, height: Int, rgb: Int): BufferedImage {
        val out = scaled(image, width, height)
        for (y in 0 until height) for (x in 0 until width) {
            val p = out.getRGB(x, y)
            val r = (((p shr 16) and 0xff) + ((rgb shr 16) and 0xff)) / 2
            val g = (((p shr 8) and 0xff) + ((rgb shr 8) and 0xff)) / 2
            val b = ((p and 0xff) + (rgb and 0xff)) / 2
            out.setRGB(x, y, (r shl 16) or (g shl 8) or b)
        }
        out.createGraphics().apply {
            color = Color(rgb)
            stroke = BasicStroke(FRAME.toFloat())
            drawRect(FRAME / 2, FRAME / 2, width - FRAME, height - FRAME)
            dispose()
        }
        return out
    }

    fun png(image: BufferedImage): ByteArray = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()

    private const val FRAME = 6
}
