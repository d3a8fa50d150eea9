// Stands in for the app's runtime library: an XML parser that raises <name>_startelement(uri,
// name, attributes) and <name>_endelement(uri, name, text) on the BA it was given.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class SaxParser {
	private BA ba;

	public static class AttributesWrapper {
		final Attributes attributes;

		AttributesWrapper(Attributes attributes) {
			this.attributes = attributes;
		}

		/** The attribute's value, or "" when the element has none. */
		public String GetValue2(String uri, String name) {
			String v = attributes.getValue(uri, name);
			return v == null ? "" : v;
		}
	}

	public void Initialize(BA ba) {
		this.ba = ba;
	}

	public void Parse(InputStream in, String eventName) throws Exception {
		final String start = eventName.toLowerCase(BA.cul) + "_startelement", end = eventName.toLowerCase(BA.cul) + "_endelement";
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(in, new DefaultHandler() {
			StringBuilder text = new StringBuilder();

			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes) {
				text.setLength(0);
				ba.raiseEvent(SaxParser.this, start, uri, localName, new AttributesWrapper(attributes));
			}

			@Override
			public void characters(char[] ch, int offset, int length) {
				text.append(ch, offset, length);
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
				StringBuilderWrapper sb = new StringBuilderWrapper();
				sb.Initialize();
				sb.Append(text.toString());
				text.setLength(0);
				ba.raiseEvent(SaxParser.this, end, uri, localName, sb);
			}
		});
	}
}
