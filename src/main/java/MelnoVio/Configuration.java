/*
 * Persistent key/value settings kept in one RMS record store, with each record holding the text
 * "#key#value". Get and Set scan every record for the "#key#" marker, and Set falls back to Add
 * when no record matched. Every call opens the store (creating it if needed) and closes it again
 * before returning.
 */
package MelnoVio;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Configuration
{

  // Name of the RecordStore holding the key/value records

  static String rsName = "dirtyJumbles";
 private static  RecordStore rs;
  // private Constructor... static access only
  private Configuration()
  {
  }

  // get a value by key
  public static String Get(String param)
  {
    String tmpParam=null;
    String tmpVal=null;
    byte[] dataRecord = null;
    String valueRecord = "";
    try
    {

      rs = RecordStore.openRecordStore(rsName, true);
      for (int i=1;i<=rs.getNumRecords();i++)
      {
        //Read Record
        tmpParam="#" + param + "#";
        dataRecord = rs.getRecord(i);
        // Decodes with the platform default encoding, the same one getBytes uses in Set and Add,
        // so stored text round-trips.
        tmpVal = new String(dataRecord);
        if(tmpVal.indexOf(tmpParam)>-1)
        {
          valueRecord = tmpVal.substring(tmpVal.indexOf(tmpParam)+tmpParam.length());
        }
      }
      rs.closeRecordStore();
      return valueRecord;
    }
    catch(RecordStoreException ex)
    {
      return null;
    }
  }

  /**
   * Overwrites every record containing the marker. valueRecord changes only when a record was
   * written, so an unknown key is appended through Add. Returns "" on success, or the exception
   * message on failure.
   */
  public static String Set(String param, String val)
  {
    String tmpParam=null;
    String tmpVal=null;
    byte[] dataRecord = null;
    String valueRecord = "";
    try
    {

      rs = RecordStore.openRecordStore(rsName, true);
      for (int i=1;i<=rs.getNumRecords();i++)
      {
        // Update Record
        tmpParam="#" + param + "#";
        dataRecord = rs.getRecord(i);

        tmpVal = new String(dataRecord);

        if(tmpVal.indexOf(tmpParam)>-1)
        {
          valueRecord = "#" + param + "#" + val;

          rs.setRecord(i,
          valueRecord.getBytes(),
          0,
          valueRecord.getBytes().length);
        }
      }
      rs.closeRecordStore();
      if ( valueRecord == "")
      {
        Add(param, val);
      }
      return "";
    }
    catch(RecordStoreException ex)
    {
      return  ex.getMessage();
    }
  }

  public static String Add(String param, String val)
  {
    try
    {
      rs = RecordStore.openRecordStore(rsName, true);
      val="#" + param + "#" + val;
      rs.addRecord(val.getBytes(),
          0,
          val.getBytes().length);
      rs.closeRecordStore();
      return "" ;
    }
    catch(RecordStoreException ex)
    {
      return ex.getMessage() ;
    }
  }


}
