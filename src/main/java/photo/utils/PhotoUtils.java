/*
 * Groups images into ImageList buckets named by the year and month of their modification time, in
 * the order the sort leaves them.
 */
package photo.utils;

import app.image.ImageList;
import app.image.ImageModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import logging.Logger;

public final class PhotoUtils
{
	public static final Logger logger = new Logger ( "PhotoCompressUtils" );

	public static ArrayList < ImageList > groupByMonth ( List < ImageModel > photoModels )
	{
		// The caller's list is sorted in place. Grouping needs items of the same month to be
		// adjacent; a month split apart yields several buckets with the same name.
		photoModels.sort ( new RenderMode ( 0 ) );

		ArrayList < ImageList > results = new ArrayList <> ();

		String lastFolderName = null;
		ImageList curFolder = null;
		SimpleDateFormat sdf = new SimpleDateFormat ( "yyyy/MM", Locale.getDefault () );
		for ( ImageModel photo : photoModels )
		{
			String folderName = sdf.format ( new Date ( photo.getDateModified () ) );
			// Empty input returns an empty list, and curFolder is set before first use because no
			// name equals the initial null.
			if ( !folderName.equals ( lastFolderName ) )
			{
				curFolder = new ImageList ( folderName );
				results.add ( curFolder );
				lastFolderName = folderName;
			}

			curFolder.items.add ( photo );
		}

		return results;
	}
}
