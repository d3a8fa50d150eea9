/*
 * Fills a panel with the weather for one city from four downloads: current conditions, hourly and
 * daily forecasts, and a time-zone answer. _initialize lays out the labels and images, reads the
 * active icon group, then starts the four HTTP jobs, each named by its job number. _jobdone
 * matches the finished job's name to a kind of answer, sets _parsing, resets _slot and runs the
 * SAX parser, whose element callbacks fill the labels and icons for that kind. Hourly start times
 * and the time-zone offset arrive separately; both are kept in fields and _showhours combines
 * them, whichever arrives last.
 */
package fgs.meteo_italia;


import anywheresoftware.b4a.BA;

public class cllaymeteo {
public BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmeteo = null;
/**
 * Job numbers become job names, so _jobdone tells the answers apart by comparing names with these
 * fields.
 */
public int _currentjob = 0;
public int _hourlyjob = 0;
public int _dailyjob = 0;
public int _timezonejob = 0;
public String _iconset = "";
/**
 * Which answer the parser is reading; set in _jobdone just before Parse so the element callbacks
 * take the right branch.
 */
public String _parsing = "";
/**
 * Index of the forecast period being read; starts at -1 so the first time element moves it to 0.
 */
public int _slot = 0;
/**
 * Added to epoch seconds in _showhours, so the code treats it as a number of seconds.
 */
public long _gmtoffset = 0L;
/**
 * Start of each of the four hourly periods in UTC epoch seconds; 0 means not yet received, and
 * such periods are skipped when shown.
 */
public long[] _hourtimes = null;
public anywheresoftware.b4a.objects.SaxParser _parser = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbllocaltime = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldescription = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcelsius = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblfahrenheit = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblwind = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldirection = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhumidity = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpressure = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmessage = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcurrent = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblhours = null;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _imghours = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lblhourtemps = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lbldays = null;
public anywheresoftware.b4a.objects.ImageViewWrapper[] _imgdays = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lbldaytemps = null;
public void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this);
ba.loadHtSubs(this.getClass());
}
}
public boolean IsInitialized() {
return ba != null;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,anywheresoftware.b4a.objects.PanelWrapper _panel,String _url,String _hourlyurl,String _dailyurl,String _timezoneurl,int _panelnumber,int _currentjobnumber,int _hourlyjobnumber,int _dailyjobnumber,int _bottomoffset,String _cityname) throws Exception{
innerInitialize(_ba);
int _margin = 0;
int _width = 0;
int _i = 0;
_pnlmeteo = _panel;
_currentjob = _currentjobnumber;
_hourlyjob = _hourlyjobnumber;
_dailyjob = _dailyjobnumber;
// the time-zone download goes by the panel number
_timezonejob = _panelnumber;
_iconset = _geticonset();
_parser = new anywheresoftware.b4a.objects.SaxParser();
_parser.Initialize(ba);
_hourtimes = new long[(int) (4)];
// the arrows take a seventh of the width on each side
_margin = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)/(double)7);
_width = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-2*_margin);
_addlabel(_cityname,_margin,(int) (8),_width,(int) (32),(float) (22));
_lbllocaltime = _addlabel("",_margin,(int) (40),_width,(int) (20),(float) (13));
// The width is converted here and passed on as pixels, while the height of 50 is converted inside
// _addimage.
_imgcurrent = _addimage(_margin,(int) (62),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (50));
// The description and temperature labels start 52 dip right of the margin, beside the 50 dip icon,
// and are narrowed by the same amount.
_lbldescription = _addlabel("",(int) (_margin+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52))),(int) (60),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52))),(int) (18),(float) (13));
_lblcelsius = _addlabel("",(int) (_margin+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52))),(int) (78),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52))),(int) (18),(float) (12));
_lblfahrenheit = _addlabel("",(int) (_margin+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52))),(int) (96),(int) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (52))),(int) (18),(float) (12));
_addlabel(main._trad_lbl_previsioni_altri_desc,_margin,(int) (118),_width,(int) (18),(float) (14));
_lblwind = _addlabel("",_margin,(int) (136),_width,(int) (16),(float) (11));
_lbldirection = _addlabel("",_margin,(int) (152),_width,(int) (16),(float) (11));
_lblhumidity = _addlabel("",_margin,(int) (168),_width,(int) (16),(float) (11));
_lblpressure = _addlabel("",_margin,(int) (184),_width,(int) (16),(float) (11));
_addlabel(main._trad_lbl_previsioni_hours_desc,_margin,(int) (204),_width,(int) (18),(float) (14));
_lblhours = new anywheresoftware.b4a.objects.LabelWrapper[(int) (4)];
_imghours = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (4)];
_lblhourtemps = new anywheresoftware.b4a.objects.LabelWrapper[(int) (4)];
{
final int step33 = 1;
final int limit33 = (int) (3);
for (_i = (int) (0) ; (step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33); _i = ((int)(0 + _i + step33)) ) {
// Four equal columns: with a 100 px margin and 500 px content width each is 125 px wide, starting
// at 100, 225, 350 and 475 px.
_lblhours[_i] = _addlabel("",(int) (_margin+_i*_width/(double)4),(int) (222),(int) (_width/(double)4),(int) (14),(float) (10));
_imghours[_i] = _addimage((int) (_margin+_i*_width/(double)4),(int) (236),(int) (_width/(double)4),(int) (28));
_lblhourtemps[_i] = _addlabel("",(int) (_margin+_i*_width/(double)4),(int) (264),(int) (_width/(double)4),(int) (14),(float) (10));
 }
};
_addlabel(main._trad_lbl_previsioni_next_desc,_margin,(int) (284),_width,(int) (18),(float) (14));
_lbldays = new anywheresoftware.b4a.objects.LabelWrapper[(int) (6)];
_imgdays = new anywheresoftware.b4a.objects.ImageViewWrapper[(int) (6)];
_lbldaytemps = new anywheresoftware.b4a.objects.LabelWrapper[(int) (6)];
{
final int step43 = 1;
final int limit43 = (int) (5);
for (_i = (int) (0) ; (step43 > 0 && _i <= limit43) || (step43 < 0 && _i >= limit43); _i = ((int)(0 + _i + step43)) ) {
// Six day columns, each a sixth of the content width, laid out like the hourly ones.
_lbldays[_i] = _addlabel("",(int) (_margin+_i*_width/(double)6),(int) (302),(int) (_width/(double)6),(int) (14),(float) (9));
_imgdays[_i] = _addimage((int) (_margin+_i*_width/(double)6),(int) (316),(int) (_width/(double)6),(int) (28));
_lbldaytemps[_i] = _addlabel("",(int) (_margin+_i*_width/(double)6),(int) (344),(int) (_width/(double)6),(int) (14),(float) (9));
 }
};
_lblmessage = _addlabel("",_margin,(int) (364),_width,(int) (40),(float) (13));
// The three forecast links get main._langparam appended; the time-zone link is used as given.
// Answers arrive later through _jobdone, in any order.
_download(_currentjob,_url+main._langparam);
_download(_hourlyjob,_hourlyurl+main._langparam);
_download(_dailyjob,_dailyurl+main._langparam);
_download(_timezonejob,_timezoneurl);
return "";
}
public anywheresoftware.b4a.objects.LabelWrapper  _addlabel(String _text,int _left,int _top,int _width,int _height,float _size) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextSize(_size);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Left and width are used as pixels; only top and height are converted from dip.
_pnlmeteo.AddView((android.view.View)(_lbl.getObject()),_left,anywheresoftware.b4a.keywords.Common.DipToCurrent(_top),_width,anywheresoftware.b4a.keywords.Common.DipToCurrent(_height));
return _lbl;
}
public anywheresoftware.b4a.objects.ImageViewWrapper  _addimage(int _left,int _top,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pnlmeteo.AddView((android.view.View)(_img.getObject()),_left,anywheresoftware.b4a.keywords.Common.DipToCurrent(_top),_width,anywheresoftware.b4a.keywords.Common.DipToCurrent(_height));
return _img;
}
public String  _geticonset() throws Exception{
anywheresoftware.b4a.sql.SQL _iconsdb = null;
String _group = "";
// The database is copied from the assets to internal storage on first use, since SQLite opens it
// from a file; later calls reuse the copy.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"icone.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icone.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"icone.db");
 };
_iconsdb = new anywheresoftware.b4a.sql.SQL();
_iconsdb.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"icone.db",anywheresoftware.b4a.keywords.Common.False);
// The gruppo of the row marked active becomes the prefix of the icon file names in _seticon.
_group = _iconsdb.ExecQuerySingleResult("SELECT gruppo FROM icone where attivo = '1' ");
_iconsdb.Close();
return _group;
}
public String  _download(int _jobnumber,String _link) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
// This instance is the job's target, so the finished job comes back to _jobdone here.
_job._initialize(ba,BA.NumberToString(_jobnumber),this);
_job._download(_link);
return "";
}
public String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
if (_job._success) { 
if ((_job._jobname).equals(BA.NumberToString(_currentjob))) { 
_parsing = "current";
 }else if((_job._jobname).equals(BA.NumberToString(_hourlyjob))) { 
_parsing = "hourly";
 }else if((_job._jobname).equals(BA.NumberToString(_dailyjob))) { 
_parsing = "daily";
 }else {
// Any name not matching the three forecast jobs is taken as the time-zone answer.
_parsing = "timezone";
 };
// Reset for every answer, since hourly and daily reading both count periods up from -1.
_slot = (int) (-1);
_parser.Parse(_job._getinputstream(),"Parser");
 }else {
anywheresoftware.b4a.keywords.Common.Log(_job._errormessage);
// A failed download logs its error and shows the no-connection message; the other labels keep what
// they had.
_lblmessage.setText(BA.ObjectToCharSequence(main._noconnectionmessage));
 };
// Released after success and failure alike.
_job._release();
return "";
}
public String  _parser_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
if ((_parsing).equals("current")) { 
if ((_name).equals("temperature")) { 
_lblcelsius.setText(BA.ObjectToCharSequence(main._temperaturelabel+": "+_attributes.GetValue2("","value")+" "+main._celsiuslabel));
// Fahrenheit is computed from the Celsius value with one decimal: 20 gives 20 × 9 / 5 + 32 = 68.0.
_lblfahrenheit.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(Double.parseDouble(_attributes.GetValue2("","value")))*9/(double)5+32,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)+" "+main._fahrenheitlabel));
 }else if((_name).equals("speed")) { 
_lblwind.setText(BA.ObjectToCharSequence(main._trad_lbl_previsioni_altri_descinfo+": "+_attributes.GetValue2("","value")+" "+_attributes.GetValue2("","unit")));
 }else if((_name).equals("direction")) { 
_lbldirection.setText(BA.ObjectToCharSequence(main._trad_lbl_curr_altri_direzinfo+": "+_attributes.GetValue2("","code")));
 }else if((_name).equals("humidity")) { 
_lblhumidity.setText(BA.ObjectToCharSequence(main._trad_lbl_curr_altri_uminfo+": "+_attributes.GetValue2("","value")+" %"));
 }else if((_name).equals("pressure")) { 
_lblpressure.setText(BA.ObjectToCharSequence(main._trad_lbl_curr_altri_pressinfo+": "+_attributes.GetValue2("","value")+" hPa"));
 }else if((_name).equals("weather")) { 
_lbldescription.setText(BA.ObjectToCharSequence(_attributes.GetValue2("","value")));
_seticon(_imgcurrent,_attributes.GetValue2("","icon"));
 };
 }else if((_parsing).equals("hourly")) { 
if ((_name).equals("time")) { 
// Each time element opens a new period; periods after the fourth only move _slot and are otherwise
// ignored.
_slot = (int) (_slot+1);
if (_slot<_lblhours.length) { 
// The from attribute carries no zone and is read as UTC; it is shown later shifted by _gmtoffset.
_hourtimes[_slot] = _parseutc(_attributes.GetValue2("","from"));};
 }else if((_name).equals("symbol") && _slot<_lblhours.length) { 
_seticon(_imghours[_slot],_attributes.GetValue2("","var"));
 }else if((_name).equals("temperature") && _slot<_lblhours.length) { 
_lblhourtemps[_slot].setText(BA.ObjectToCharSequence(_attributes.GetValue2("","value")+"°"));
 };
 }else if((_parsing).equals("daily")) { 
if ((_name).equals("time")) { 
_slot = (int) (_slot+1);
if (_slot<_lbldays.length) { 
// The day attribute is read as yyyy-MM-dd: characters 8 to 9 give the day and 5 to 6 the month,
// shown as dd/MM.
_lbldays[_slot].setText(BA.ObjectToCharSequence(_attributes.GetValue2("","day").substring((int) (8),(int) (10))+"/"+_attributes.GetValue2("","day").substring((int) (5),(int) (7))));};
 }else if((_name).equals("symbol") && _slot<_lbldays.length) { 
_seticon(_imgdays[_slot],_attributes.GetValue2("","var"));
 }else if((_name).equals("temperature") && _slot<_lbldays.length) { 
// Minimum and maximum are rounded to whole degrees: 12.4 and 21.6 show as 12°/22°.
_lbldaytemps[_slot].setText(BA.ObjectToCharSequence(BA.NumberToString(Math.round(Double.parseDouble(_attributes.GetValue2("","min"))))+"°/"+BA.NumberToString(Math.round(Double.parseDouble(_attributes.GetValue2("","max"))))+"°"));
 };
 };
return "";
}
public String  _parser_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
if ((_parsing).equals("timezone")) { 
if ((_name).equals("gmtOffset")) { 
// Element text is read at the end tag, where the whole text is available.
_gmtoffset = (long)(Double.parseDouble(_text.ToString()));
 }else if((_name).equals("timestamp")) { 
// the time-zone answer gives the local time as seconds since 1970
_lbllocaltime.setText(BA.ObjectToCharSequence(main._localtimelabel+_formattime((long)(Double.parseDouble(_text.ToString())))));
 };
 };
// Runs at the end of both the time-zone and the hourly answer, so whichever finishes second shows
// the hours with both offset and times; the first run uses what has arrived so far.
if ((_parsing).equals("timezone") && (_name).equals("result") || (_parsing).equals("hourly") && (_name).equals("forecast")) { 
_showhours();
 };
return "";
}
public String  _showhours() throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = (int) (_lblhours.length-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
// Example: a period from 12:00 UTC with an offset of 3600 shows 13:00.
if (_hourtimes[_i]>0) { 
_lblhours[_i].setText(BA.ObjectToCharSequence(_formattime((long) (_hourtimes[_i]+_gmtoffset))));};
 }
};
return "";
}
public String  _seticon(anywheresoftware.b4a.objects.ImageViewWrapper _img,String _code) throws Exception{
// When no file exists for this group and code, the image keeps its previous bitmap.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_iconset+"_"+_code+".png")) { 
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_iconset+"_"+_code+".png").getObject()));};
return "";
}
public long _parseutc(String _datetime) {
// Parses an ISO local date-time with no offset and returns its epoch seconds as if it were UTC.
return java.time.LocalDateTime.parse(_datetime).toEpochSecond(java.time.ZoneOffset.UTC);
}
public String _formattime(long _seconds) {
// Formats epoch seconds as hours and minutes at UTC; callers add any offset beforehand.
return java.time.LocalDateTime.ofEpochSecond(_seconds, 0, java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("HH:mm"));
}
}
