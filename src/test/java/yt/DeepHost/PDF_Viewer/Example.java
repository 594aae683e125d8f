/*
 * Runs the extension's blocks on a Robolectric Screen and prints what each leaves behind, as a
 * manual check beside the asserting tests. screen() sets up storage before building the Form.
 * opened() empties the queue of started activities, so each printout shows only what the last
 * block did. The file block runs once before and once after READ_EXTERNAL_STORAGE is granted, so
 * both outcomes are printed. The url, file and path system properties replace the default inputs.
 */
package yt.DeepHost.PDF_Viewer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.VerticalArrangement;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Does App Inventor's part, calls each block and prints what the phone would show. */
@RunWith(RobolectricTestRunner.class)
public class Example {
	
	/** A Screen; storage as on a phone, Download under the root. */
	static Form screen() {
		// Both roots point to the same folder, so the public Download folder and root-relative
		// paths share one base.
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("target/sdcard"));
		ShadowEnvironment.setExternalStoragePublicDirectory(Paths.get("target/sdcard"));
		return Robolectric.buildActivity(Form.class).setup().get();
	}
	
	/** The last ACTION_VIEW started since the last look, or null. */
	static Intent opened(Form screen) {
		Intent opened = null;
		// getNextStartedActivity removes each intent it returns, so the loop empties the queue; if
		// two views were started, the second one is kept.
		for (Intent started; (started = shadowOf(screen).getNextStartedActivity()) != null; ) {
			if (Intent.ACTION_VIEW.equals(started.getAction())) opened = started;
		}
		return opened;
	}
	
	@Test
	public void run() {
		Form screen = screen();
		PDF_Viewer component = new PDF_Viewer(screen);
		VerticalArrangement arrangement = new VerticalArrangement(screen);
		
		String url = System.getProperty("url", "https://host.test/a.pdf");
		component.PDFViewer(arrangement, url);
		ViewGroup layout = (ViewGroup) arrangement.getView();
		System.out.println("PDFViewer(" + url + "): " + layout.getChildCount() + " view(s) in the arrangement, a "
				+ layout.getChildAt(0).getClass().getSimpleName() + " that loaded "
				+ shadowOf((WebView) layout.getChildAt(0)).getLastLoadedUrl());
		
		String file = System.getProperty("file", "Demo.pdf");
		component.PDF_Viewer(file);
		show(screen, "PDF_Viewer(" + file + ") before the grant");
		// The grant comes only after the first call, so the printout shows the permission request
		// and then the opened file.
		shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		component.PDF_Viewer(file);
		show(screen, "PDF_Viewer(" + file + ") after the grant");
		String path = System.getProperty("path", "Docs/a.pdf");
		component.PDF_View(path);
		show(screen, "PDF_View(" + path + ")");
	}
	
	private static void show(Form screen, String call) {
		Intent opened = opened(screen);
		// This is the last request ever made, not only since the last look; it is read only when
		// nothing was opened.
		var asked = shadowOf(screen).getLastRequestedPermission();
		System.out.println(call + ": " + (opened == null
				? "nothing opened; asked for " + asked.requestedPermissions[0] + ", code " + asked.requestCode
				: "started " + opened.getAction() + " " + opened.toUri(0)));
	}
}
