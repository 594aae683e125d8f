/*
 * Asserts what each block leaves on a Robolectric Screen. The PDFViewer block should replace an
 * arrangement's contents with one viewer of the encoded address. Once READ_EXTERNAL_STORAGE is
 * granted, the two file blocks should start a view intent for a PDF content URI. Without the
 * grant, the component is expected to ask for it with request code 1 and open nothing.
 */
package yt.DeepHost.PDF_Viewer;

import static android.content.Intent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.VerticalArrangement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PDF_ViewerTest {
	
	/**
	 * JUnit builds a new instance for each test, so each test gets its own Screen and no grant
	 * carries over.
	 */
	private final Form screen = Example.screen();
	private final PDF_Viewer component = new PDF_Viewer(screen);
	
	@Test
	public void pdfViewerLeavesOneViewerOfTheUrl() {
		VerticalArrangement arrangement = new VerticalArrangement(screen);
		ViewGroup layout = (ViewGroup) arrangement.getView();
		// A child placed here beforehand shows that the block removes old contents rather than
		// adding beside them.
		layout.addView(new TextView(screen));
		component.PDFViewer(arrangement, "http://host.test/a b.pdf");
		assertEquals(1, layout.getChildCount());
		// Uri.encode turns ':' into %3A, '/' into %2F and the space into %20.
		assertEquals("https://docs.google.com/viewer?embedded=true&url=http%3A%2F%2Fhost.test%2Fa%20b.pdf",
				shadowOf((PDFViewer) layout.getChildAt(0)).getLastLoadedUrl());
	}
	
	@Test
	public void pdfViewerOpensTheNameInDownload() {
		assertOpened("Download/Demo.pdf", () -> component.PDF_Viewer("Demo.pdf"));
	}
	
	@Test
	public void pdfViewOpensThePathUnderTheStorageRoot() {
		assertOpened("Docs/a.pdf", () -> component.PDF_View("Docs/a.pdf"));
	}
	
	@Test
	public void withoutTheGrantAsksAndOpensNothing() {
		assertFalse(component.isPermissionGranted());
		var asked = shadowOf(screen).getLastRequestedPermission();
		assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
		assertEquals(1, asked.requestCode);
		component.PDF_Viewer("Demo.pdf");
		component.PDF_View("Docs/a.pdf");
		assertNull(Example.opened(screen));
	}
	
	/**
	 * The grant comes first, so the block gets past the permission check; the name Demo.pdf is
	 * expected under external/Download/.
	 */
	private void assertOpened(String path, Runnable block) {
		shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		block.run();
		var intent = Example.opened(screen);
		assertEquals("content://yt.DeepHost.PDF_Viewer.provider/external/" + path, intent.getData().toString());
		assertEquals("application/pdf", intent.getType());
		assertEquals(FLAG_ACTIVITY_CLEAR_TOP | FLAG_GRANT_READ_URI_PERMISSION | FLAG_ACTIVITY_NO_HISTORY, intent.getFlags());
	}
}
