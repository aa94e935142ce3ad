/*
 * Reads a raw resource off the UI thread and opens the matching screen with its text. onPreExecute
 * shows the menu's progress dialog, doInBackground reads the resource and picks the target
 * activity into intent, and onPostExecute passes the text as the "string" extra, starts that
 * activity and dismisses the dialog.
 */
package com.fennorex.mushroom;

import android.content.Intent;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ContentLoadTask extends AsyncTask<String,Void,String>
{
	final TextMenu menu;
	/**
	 * Set during the background step from str[0] and read on the UI thread in onPostExecute.
	 */
	Intent intent = null;

	public ContentLoadTask(TextMenu activity)
	{
		super();
		this.menu = activity;
	}

	@Override
	protected final String doInBackground(String... str)
	{
		return loadResource(str);
	}

	/** str[0] is the kind of content ("text" or "test"), str[1] the raw resource id. */
	private String loadResource(String... str)
	{
		String content = "";
		// str[1] must parse as an int resource id; an IOException leaves content as the empty
		// string, so the next screen receives empty text.
		try (InputStream inputStream = menu.getResources().openRawResource(Integer.parseInt(str[1])))
		{
			// Read to the end in chunks. The bytes are decoded with the platform default charset.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for(int n; (n = inputStream.read(buffer)) != -1; ) out.write(buffer, 0, n);
			content=content+out.toString();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		if(str[0].equals("text"))
			intent = new Intent(menu, Page.class);
		else if(str[0].equals("test"))
			intent = new Intent(menu, TestTaker.class);
		return content;
	}

	@Override
	protected final void onPostExecute(String result)
	{
		super.onPostExecute(result);
		// The text travels to Page or TestTaker under the extra key "string".
		intent.putExtra("string", result);
		menu.startActivity(intent);
		if(menu.progressDialog != null)
			menu.progressDialog.dismiss();
	}

	
	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		menu.progressDialog.show();
	}
}
