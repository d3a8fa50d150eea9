// Stands in for a GIF decoding library of the app's runtime: hands the decoding on to the
// JDK's javax.imageio GIF reader (frames and their delays).
package anywheresoftware.b4a.agraham.gifdecoder;

import android.graphics.Bitmap;

import anywheresoftware.b4a.keywords.Common;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

public class GifDecoder {
	private final ArrayList<Bitmap> frames = new ArrayList<>();
	private final ArrayList<Integer> delays = new ArrayList<>();

	/** Decodes every frame, each drawn over the ones before it as a GIF shows them. */
	public void Load(String dir, String fileName) throws Exception {
		DisposeFrames();
		try (InputStream in = Common.File.open(dir, fileName); ImageInputStream iis = ImageIO.createImageInputStream(in)) {
			ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
			reader.setInput(iis);
			BufferedImage canvas = null;
			for (int i = 0; i < reader.getNumImages(true); i++) {
				BufferedImage frame = reader.read(i);
				IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
				IIOMetadataNode place = (IIOMetadataNode) root.getElementsByTagName("ImageDescriptor").item(0);
				IIOMetadataNode control = (IIOMetadataNode) root.getElementsByTagName("GraphicControlExtension").item(0);
				int left = Integer.parseInt(place.getAttribute("imageLeftPosition"));
				int top = Integer.parseInt(place.getAttribute("imageTopPosition"));
				if (canvas == null)
					canvas = new BufferedImage(left + frame.getWidth(), top + frame.getHeight(), BufferedImage.TYPE_INT_ARGB);
				canvas.getGraphics().drawImage(frame, left, top, null);
				int w = canvas.getWidth(), h = canvas.getHeight();
				frames.add(Bitmap.createBitmap(canvas.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888));
				delays.add(control == null ? 0 : 10 * Integer.parseInt(control.getAttribute("delayTime")));
			}
			reader.dispose();
		}
	}

	public int getFrameCount() {
		return frames.size();
	}

	/** The frame's delay in milliseconds. */
	public int Delay(int index) {
		return delays.get(index);
	}

	public Bitmap Frame(int index) {
		return frames.get(index);
	}

	public void DisposeFrames() {
		frames.clear();
		delays.clear();
	}
}
