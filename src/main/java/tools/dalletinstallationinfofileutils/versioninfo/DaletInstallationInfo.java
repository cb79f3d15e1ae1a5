/*
 * Serializable record of one installation, holding its svn location and revision, version,
 * language, setups, report and 64-bit flag. The provider fills it through the full constructor.
 * XStream rebuilds it field by field when reading, and the reader may then rewrite the version and
 * URL through the setters. toString and toStringF give a short text form.
 */
package tools.dalletinstallationinfofileutils.versioninfo;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Date;

import tools.dalletinstallationinfofileutils.versioninfo.InstallationRevisionsReports.InstallationFilesRevisionsReport;

@XStreamAlias("daletinstallationinfo")
public class  DaletInstallationInfo
{
	/**
	 * This is an instance field rather than a static one, so XStream writes it into each file like
	 * the other fields.
	 */
	protected long serialVersionUID = 2L;
	private String svnUrl;
	private long svnRevision;
	private Date lastChangeDate;
	private String daletVersion;
	private String[] MandatorySetups;
	private String Language;
	private InstallationFilesRevisionsReport filesRevisionsReport;
	private boolean is64 = false;
	
	public DaletInstallationInfo()
	{
		
	}
	
	/**
	 * Only the date is copied, through copyDate, so a null date throws NullPointerException here.
	 * The setups array is kept by reference, and setlastChangeDate stores its argument without
	 * copying it.
	 */
	public DaletInstallationInfo(String svnUrl, long svnRevision, Date lastChangeDate,String daletVersion, String Language, String [] MandatorySetups, boolean bitVer)
	{
		this.svnUrl = svnUrl;
		this.svnRevision = svnRevision;
		this.lastChangeDate = copyDate(lastChangeDate);
		this.daletVersion = daletVersion;
		this.Language = Language;
		this.MandatorySetups  =MandatorySetups;
		is64 = bitVer;
	}
	
	private Date copyDate(Date date)
	{
		return new Date(date.getTime());
	}
	public  long getSerialversionuid()
	{
		return serialVersionUID;
	}

	public String  getSvnUrl()
	{
		return this.svnUrl;
	}
	
	public String [] getMandatorySetups()
	{
		return MandatorySetups;
	}
	
	public void setMandatorySetups(String [] MandatorySetups)
	{
		this.MandatorySetups  = MandatorySetups;
	}
	
	public String getLanguage()
	{
		return  Language;
	}
	
	public void setLanguage(String language)
	{
		this.Language = language;
	}
	public void setSvnUrl(String svnUrl)
	{
		this.svnUrl = svnUrl;
	}

	public long  getSvnRevision()
	{
		return this.svnRevision;
	}

	public void setSvnRevision(long svnRevision)
	{
		this.svnRevision = svnRevision;
	}

	public Date getlastChangeDate()
	{
		return this.lastChangeDate;
	}

	public void setlastChangeDate(Date committedDate)
	{
		this.lastChangeDate = committedDate;
	}

	public String getDaletVersion()
	{
		return daletVersion;
	}

	public void setDaletVersion(String daletVersion)
	{
		this.daletVersion = daletVersion;
	}
	
	public InstallationFilesRevisionsReport getFilesRevisionsReport()
	{
		return this.filesRevisionsReport;
	}
	
	public void setFilesRevisionsReport(InstallationFilesRevisionsReport filesRevisionsReport)
	{
		this.filesRevisionsReport = filesRevisionsReport; 
		
	}
	
	@Override
	public String toString()
	{
		 // Language, mandatory setups and the files report are left out of this text.
		 String res = "daletVersion: " + daletVersion+"\n";
		 res+="committedDate: " + lastChangeDate+"\n";
		 res+="svnRevision: "+ svnRevision+"\n";
		 res+="svnUrl: "+ svnUrl+"\n";
		 res+="is64: "+ is64+"\n";
		 return res;
	}
	
	/**
	 * Joins the toString lines with commas, so the result ends with a trailing comma, e.g.
	 * daletVersion: 4.0,committedDate: ...,is64: false,.
	 */
	public String toStringF()
	{
		return toString().replaceAll("\n", ",");
	}
	public boolean getIs64()
	{
		return is64;
	}
	
	public void setIs64(boolean value)
	{
		is64 = value;
	}
}
