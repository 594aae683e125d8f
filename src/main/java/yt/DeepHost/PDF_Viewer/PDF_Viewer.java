/*
 * An App Inventor extension component that shows PDFs, either embedded in a layout or by handing a
 * local file to an external viewer app. PDFViewer puts a PDFViewer view into the given layout,
 * replacing what it held, and passes it the URL. PDF_Viewer and PDF_View build a File under
 * external storage, turn it into a shareable URI and launch an ACTION_VIEW intent for it. Both
 * first call isPermissionGranted, so on Android 6+ without storage access they only trigger a
 * permission prompt and open nothing until called again.
 */
package yt.DeepHost.PDF_Viewer;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;

import java.io.File;

@DesignerComponent(
		version = 3,
		description = "<p>Example (AndroidX) - Example PDFViewer Extension<br><br> <a href = \"https://channel.example/c/ExampleChannel\" target = \"_blank\">Youtube Channel Link</a> </a><br> "+
		"PDF Viewer File Open Form Download Folder Only</p>",
		category = ComponentCategory.EXTENSION,
		nonVisible = true,
		iconName = "aiwebres/icon.png")
@UsesPermissions(permissionNames = "android.permission.INTERNET,"
		+ "android.permission.WRITE_EXTERNAL_STORAGE,"
		+ "android.permission.READ_EXTERNAL_STORAGE,"
		+ "android.permission.ACCESS_NETWORK_STATE")
@SimpleObject(external = true)
public final class PDF_Viewer extends AndroidNonvisibleComponent implements Component {
	
	//Global Variable
	private ComponentContainer container;
	private File file;
	private File form;
	private Intent intent;
	private Uri uri;
	private Uri path;
	private String filename = "";
	private String filepath = "";
	private PDFViewer pdfViewer;
	private Context context;
	private final Activity activity;
	
	//version
	public static final int VERSION = 1;
	
	private static final String LOG_TAG = "AppLauncher";
	
	/**
	 * Both fields take container.$context(); the Activity assignment compiles because $context()
	 * returns an Activity, which startActivity and requestPermissions need.
	 */
	public PDF_Viewer(ComponentContainer container){
		super(container.$form());
		Log.d(LOG_TAG, "AppLauncher Created");
		this.container = container;
		context = container.$context();
		activity = container.$context();
	}
	
	@SimpleFunction(
			description = "Only PDF URL Support \n\n example - http://www.pdf995.com/samples/pdf.pdf")
	public void PDFViewer(AndroidViewComponent layout, String URL) {
		// Each call builds a new viewer, and removeAllViews drops the layout's old children,
		// including any earlier viewer, so only the latest PDF is shown.
		pdfViewer = new PDFViewer(context);
		pdfViewer.showPdfFile(URL);
		// The cast requires the component's view to be a ViewGroup, such as an arrangement; other
		// components throw ClassCastException here.
		ViewGroup layoutView = (ViewGroup)layout.getView();
		layoutView.removeAllViews(); 
		layoutView.addView(pdfViewer);
	}
	
	@SimpleFunction(
			description = "Only Download Folder Files Support \n\n example - demo.pdf")
	public void PDF_Viewer(String File_Name){
		if (isPermissionGranted()) {
			filename = File_Name;
			// The name is joined to the public Downloads path, so "demo.pdf" becomes
			// <Downloads>/demo.pdf; whether the file exists is not checked.
			file = new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).
					getAbsolutePath()
					+ "/" + filename);
			
				Uri pdfPath;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					pdfPath = FileProvider.getUriForFile(container.$context(),
							container.$context().getPackageName()
							+ ".provider",
							file);
				} else {
					pdfPath = Uri.fromFile(file);
				}
			
			
			Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
			pdfIntent.setDataAndType(pdfPath, "application/pdf");
			pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// This grant lets the receiving viewer read the content URI without holding storage
			// permission itself.
			pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			
			// If no installed app handles application/pdf the call returns quietly with nothing
			// opened.
			try {
				activity.startActivity(pdfIntent);
			} catch (ActivityNotFoundException e) {
				// no app can open the PDF; ignored
			}
		}
	}
	
	@SimpleFunction(
			description = "Any Folder Files Support \n\n example - FolderName/demo.pdf")
	public void PDF_View(String File_Path){
		if (isPermissionGranted()) {
			filepath = File_Path;
			// Unlike PDF_Viewer, the path is relative to the external storage root, so
			// "FolderName/demo.pdf" resolves to <storage>/FolderName/demo.pdf.
			file = new File(Environment.getExternalStorageDirectory(), filepath);
			Uri pdfPath;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				pdfPath = FileProvider.getUriForFile(container.$context(),
						container.$context().getPackageName()
						+ ".provider",
						file);
			} else {
				pdfPath = Uri.fromFile(file);
			}
			
			Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
			pdfIntent.setDataAndType(pdfPath, "application/pdf");
			pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			
			try {
				activity.startActivity(pdfIntent);
			} catch (ActivityNotFoundException e) {
				// no app can open the PDF; ignored
			}
		}
	}
	
	//Permission
	public boolean isPermissionGranted() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (container.$context().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED) {
				return true;
			} else {
				
				// The request is asynchronous with request code 1 and no result is handled here,
				// so the caller gets false and must retry after the user grants access.
				ActivityCompat.requestPermissions(container.$context(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
				return false;
			}
		} else { //permission is automatically granted on sdk<23 upon installation
			return true;
		}
	}

}
